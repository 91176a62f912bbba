/*
 * Wraps a Particule instance as a six-argument function object whose invoke forwards its
 * arguments, in order, to the succeeded-pickup logging call.
 */
package com.jalnolin.android.courier.waypoint.presenter

import com.jalnolin.android.courier.analytics.Particule

import kotlin.jvm.functions.Function6
import kotlin.jvm.internal.FunctionReference
import kotlin.reflect.KDeclarationContainer

internal class PickupSwipeSucceededReference(receiver: Particule) : FunctionReference(6, receiver),
    Function6<String, String, Int, Int, String?, String, Any?> {

  override val name: String get() {
    return "logPickupSwipeToCompleteSucceeded"
  }

  override fun getOwner(): KDeclarationContainer = Particule::class

  /**
   * The descriptor lists two Strings, two ints and two Strings returning void, mirroring the
   * parameters of invoke.
   */
  override fun getSignature(): String {
    return "logPickupSwipeToCompleteSucceeded(Ljava/lang/String;Ljava/lang/String;IILjava/lang/String;Ljava/lang/String;)V"
  }

  override fun invoke(p1: String, p2: String, p3: Int, p4: Int, p5: String?, p6: String) {
    (receiver as Particule).logPickupSwipeToCompleteSucceeded(p1, p2, p3, p4, p5, p6)
  }

}
