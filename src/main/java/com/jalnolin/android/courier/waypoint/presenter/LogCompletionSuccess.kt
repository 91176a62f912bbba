/*
 * Holds a Particule and forwards seven arguments to its swipe-to-complete-succeeded logging
 * method, so that call can be handed around as an ordinary Function7 value.
 */
package com.jalnolin.android.courier.waypoint.presenter

import com.jalnolin.android.courier.analytics.Particule

import kotlin.jvm.functions.Function7
import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

// Bound reference to Particule::logCnaSwipeToCompleteSucceeded
internal class LogCompletionSuccess(particule: Particule)
    : FunctionReference(7, particule),
        Function7<Boolean, String, String, String, Int, Int, String?, Any?> {

    override fun getOwner(): KDeclarationContainer = Reflection.getOrCreateKotlinClass(Particule::class.java)

    override val name: String get() = "logCnaSwipeToCompleteSucceeded"

    override fun getSignature(): String =
            "logCnaSwipeToCompleteSucceeded" +
                    "(ZLjava/lang/String;Ljava/lang/String;Ljava/lang/String;IILjava/lang/String;)V"

    /**
     * Returns Unit even though the function type allows Any?, and the arguments are only passed
     * on, in the same order.
     */
    override fun invoke(p1: Boolean, p2: String, p3: String, p4: String, p5: Int, p6: Int, p7: String?) {
        return (this.receiver as Particule)
                .logCnaSwipeToCompleteSucceeded(p1, p2, p3, p4, p5, p6, p7)
    }
}
