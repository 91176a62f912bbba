/*
 * Makes the contact-customer button logging method of one Particule callable as a seven-argument
 * function. The arity of 7 given to FunctionReference matches both the Function7 interface and
 * invoke's parameter count.
 */
package com.jalnolin.android.courier.waypoint.presenter

import com.jalnolin.android.courier.analytics.Particule

import kotlin.jvm.functions.Function7
import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

// Bound reference to Particule::logCnaButtonContactCustomerTapped
internal class LogContactCustomerButtonTapped(particule: Particule)
    : FunctionReference(7, particule),
        Function7<Boolean, String, String, String, Int, Int, String?, Any?> {

    override fun getOwner(): KDeclarationContainer = Reflection.getOrCreateKotlinClass(Particule::class.java)

    override val name: String get() = "logCnaButtonContactCustomerTapped"

    /**
     * Encodes a Boolean, three Strings, two Ints and a String with a void result, the same shape
     * as the other logging references here.
     */
    override fun getSignature(): String =
            "logCnaButtonContactCustomerTapped" +
                    "(ZLjava/lang/String;Ljava/lang/String;Ljava/lang/String;IILjava/lang/String;)V"

    override fun invoke(p1: Boolean, p2: String, p3: String, p4: String, p5: Int, p6: Int, p7: String?) {
        return (this.receiver as Particule)
                .logCnaButtonContactCustomerTapped(p1, p2, p3, p4, p5, p6, p7)
    }
}
