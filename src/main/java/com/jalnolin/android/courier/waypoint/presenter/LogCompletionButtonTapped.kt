/*
 * Binds one Particule instance to its swipe-to-complete-performed logging method as a
 * seven-argument function value. Invoking it makes that call with whatever seven values the caller
 * supplies.
 */
package com.jalnolin.android.courier.waypoint.presenter

import com.jalnolin.android.courier.analytics.Particule

import kotlin.jvm.functions.Function7
import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

// Bound reference to Particule::logCnaSwipeToCompletePerformed
internal class LogCompletionButtonTapped(particule: Particule)
    : FunctionReference(7, particule),
        Function7<Boolean, String, String, String, Int, Int, String?, Any?> {
    /**
     * Owner, name and signature together identify the target method to Kotlin reflection and to
     * the reference's string form.
     */
    override fun getOwner(): KDeclarationContainer = Reflection.getOrCreateKotlinClass(Particule::class.java)

    override val name: String get() = "logCnaSwipeToCompletePerformed"

    override fun getSignature(): String =
            "logCnaSwipeToCompletePerformed" +
                    "(ZLjava/lang/String;Ljava/lang/String;Ljava/lang/String;IILjava/lang/String;)V"

    override fun invoke(p1: Boolean, p2: String, p3: String, p4: String, p5: Int, p6: Int, p7: String?) {
        return (this.receiver as Particule)
                .logCnaSwipeToCompletePerformed(p1, p2, p3, p4, p5, p6, p7)
    }
}
