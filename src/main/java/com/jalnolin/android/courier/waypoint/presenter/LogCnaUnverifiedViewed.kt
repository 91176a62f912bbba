/*
 * Turns a Particule instance into a seven-argument function value for its verification-failed
 * logging method. The instance is kept as the bound receiver, and every call is forwarded
 * unchanged; owner, name and signature below let Kotlin reflection describe the reference.
 */
package com.jalnolin.android.courier.waypoint.presenter

import com.jalnolin.android.courier.analytics.Particule

import kotlin.jvm.functions.Function7
import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

// Bound reference to Particule::logCnaCommunicationVerificationFailed
internal class LogCnaUnverifiedViewed(particule: Particule)
    : FunctionReference(7, particule),
        Function7<Boolean, String, String, String, Int, Int, String?, Any?> {

    override fun getOwner(): KDeclarationContainer = Reflection.getOrCreateKotlinClass(Particule::class.java)

    override val name: String get() = "logCnaCommunicationVerificationFailed"

    override fun getSignature(): String =
            "logCnaCommunicationVerificationFailed" +
                    "(ZLjava/lang/String;Ljava/lang/String;Ljava/lang/String;IILjava/lang/String;)V"

    override fun invoke(p1: Boolean, p2: String, p3: String, p4: String, p5: Int, p6: Int, p7: String?) {
        // The cast cannot fail, since the constructor only accepts a Particule as the receiver.
        return (this.receiver as Particule)
                .logCnaCommunicationVerificationFailed(p1, p2, p3, p4, p5, p6, p7)
    }
}
