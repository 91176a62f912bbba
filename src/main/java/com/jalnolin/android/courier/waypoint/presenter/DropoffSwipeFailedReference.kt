/*
 * Wraps a Particule instance as an eleven-argument function object, so the failed-dropoff logging
 * call can be passed around as a value. Each invoke forwards its arguments unchanged and in order
 * to that same instance.
 */
package com.jalnolin.android.courier.waypoint.presenter

import com.jalnolin.android.courier.analytics.Particule

import kotlin.jvm.functions.Function11
import kotlin.jvm.internal.FunctionReference
import kotlin.reflect.KDeclarationContainer

/**
 * Bound reference to Particule.logDropoffSwipeToCompleteFailed. The arity 11 given to
 * FunctionReference must equal the Function11 type parameters minus the result type.
 */
internal class DropoffSwipeFailedReference(receiver: Particule) : FunctionReference(11, receiver),
    Function11<String, String, Int, Int, String?, String, String, String, String, String, String, Any?> {

  override val name: String get() {
    return "logDropoffSwipeToCompleteFailed"
  }

  override fun getOwner(): KDeclarationContainer = Particule::class

  /**
   * The descriptor reads as two Strings, two ints, then seven Strings, returning void, and it must
   * line up with the parameter list of invoke.
   */
  override fun getSignature(): String {
    return "logDropoffSwipeToCompleteFailed" +
        "(Ljava/lang/String;Ljava/lang/String;IILjava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;)V"
  }

  /**
   * The cast relies on the constructor having been given a Particule as the receiver.
   */
  override fun invoke(
      p1: String,
      p2: String,
      p3: Int,
      p4: Int,
      p5: String?,
      p6: String,
      p7: String,
      p8: String,
      p9: String,
      p10: String,
      p11: String
  ) {
    (receiver as Particule).logDropoffSwipeToCompleteFailed(p1, p2, p3, p4, p5, p6, p7, p8, p9, p10, p11)
  }

}
