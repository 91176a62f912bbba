/*
 * Exposes logCnaViewed on a single Particule instance as a seven-argument function, so the call
 * can be passed around and made later with the same receiver.
 */
package com.jalnolin.android.courier.waypoint.presenter

import com.jalnolin.android.courier.analytics.Particule

import kotlin.jvm.functions.Function7
import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

// Bound reference to Particule::logCnaViewed
internal class LogCnaViewed(particule: Particule)
    : FunctionReference(7, particule),
    Function7<Boolean, String, String, String, Int, Int, String?, Any?> {

    override fun getOwner(): KDeclarationContainer = Reflection.getOrCreateKotlinClass(Particule::class.java)

    override val name: String get() = "logCnaViewed"

    /**
     * The parameters are Boolean, String, String, String, Int, Int and String, with a void return;
     * changing invoke's parameters means updating this descriptor too.
     */
    override fun getSignature(): String =
        "logCnaViewed(ZLjava/lang/String;Ljava/lang/String;Ljava/lang/String;IILjava/lang/String;)V"

    override fun invoke(p1: Boolean, p2: String, p3: String, p4: String, p5: Int, p6: Int, p7: String?) {
        return (this.receiver as Particule)
            .logCnaViewed(p1, p2, p3, p4, p5, p6, p7)
    }

}
