/*
 * Packages one Particule instance and its pending-verification logging method as a seven-argument
 * function value. The Particule is fixed at construction, and each invoke forwards straight to it.
 */
package com.jalnolin.android.courier.waypoint.presenter

import com.jalnolin.android.courier.analytics.Particule

import kotlin.jvm.functions.Function7
import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

// Bound reference to Particule::logCnaCommunicationVerificationPending
internal class LogCnaPendingVerificationViewed(particule: Particule)
    : FunctionReference(7, particule),
        Function7<Boolean, String, String, String, Int, Int, String?, Any?> {

    override fun getOwner(): KDeclarationContainer = Reflection.getOrCreateKotlinClass(Particule::class.java)

    override val name: String get() = "logCnaCommunicationVerificationPending"

    /**
     * JVM descriptor for a Boolean, three Strings, two Ints and a String with a void return, in
     * the same order as invoke's parameters.
     */
    override fun getSignature(): String =
            "logCnaCommunicationVerificationPending" +
                    "(ZLjava/lang/String;Ljava/lang/String;Ljava/lang/String;IILjava/lang/String;)V"

    override fun invoke(p1: Boolean, p2: String, p3: String, p4: String, p5: Int, p6: Int, p7: String?) {
        return (this.receiver as Particule)
                .logCnaCommunicationVerificationPending(p1, p2, p3, p4, p5, p6, p7)
    }
}
