/*
 * Wraps a Particule so its customer-found button logging method can be passed as a seven-argument
 * function. Construction fixes the receiver, and each invoke makes one call on it.
 */
package com.jalnolin.android.courier.waypoint.presenter

import com.jalnolin.android.courier.analytics.Particule

import kotlin.jvm.functions.Function7
import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

// Bound reference to Particule::logCnaButtonCustomerFoundTapped
internal class LogCustomerFoundButtonTapped(particule: Particule)
    : FunctionReference(7, particule),
        Function7<Boolean, String, String, String, Int, Int, String?, Any?> {

    override fun getOwner(): KDeclarationContainer = Reflection.getOrCreateKotlinClass(Particule::class.java)

    override val name: String get() = "logCnaButtonCustomerFoundTapped"

    override fun getSignature(): String =
            "logCnaButtonCustomerFoundTapped" +
                    "(ZLjava/lang/String;Ljava/lang/String;Ljava/lang/String;IILjava/lang/String;)V"

    /**
     * p7 is the only nullable argument, so callers may pass null there but must supply non-null
     * values for the other six.
     */
    override fun invoke(p1: Boolean, p2: String, p3: String, p4: String, p5: Int, p6: Int, p7: String?) {
        return (this.receiver as Particule)
                .logCnaButtonCustomerFoundTapped(p1, p2, p3, p4, p5, p6, p7)
    }
}
