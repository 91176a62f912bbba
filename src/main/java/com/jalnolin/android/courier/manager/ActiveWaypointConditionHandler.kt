/*
 * Follows the first waypoint of each courier from a stream and re-checks every registered
 * active-waypoint condition against it. start hands the stream to listenForActiveWaypointChanges,
 * which stores the new waypoint and runs checkConditions on the main-thread scheduler.
 * checkCondition turns each condition into ACTIVE or INACTIVE through evaluateCondition and
 * notifies only when that state changes. The conditions list and lifecycleSubscription are shared
 * with the base ConditionHandler.
 */
package com.jalnolin.android.courier.manager

import android.annotation.SuppressLint

import com.jalnolin.android.courier.MainThreadScheduler
import com.jalnolin.android.courier.UserScope
import com.jalnolin.android.courier.job.WaypointDao
import com.jalnolin.android.courier.model.Courier

import messages.fleet.Fences
import messages.fleet.Fleet

import rx.Observable
import rx.Scheduler

@UserScope
class ActiveWaypointConditionHandler(
        @MainThreadScheduler val mainThreadScheduler: Scheduler,
        val waypointDao: WaypointDao
        ) : ConditionHandler<Fences.ActiveWaypointCondition>() {
  var activeWaypoint: Fleet.Waypoint? = null

  override fun start(observable: Observable<Courier>) {
    super.start(observable)

    listenForActiveWaypointChanges(observable)
  }

  override fun stop() {
    super.stop()
    // The list is emptied after the base stop, so a later start sees no conditions until
    // onConditionAdded runs again.
    conditions.clear()
  }

  override fun onConditionAdded(condition: ConditionHandler.ConditionWrapper<Fences.ActiveWaypointCondition>) {
    conditions.add(condition)
  }

  override fun onConditionRemoved(condition: ConditionHandler.ConditionWrapper<Fences.ActiveWaypointCondition>) {
    conditions.remove(condition)
  }

  fun onCourierUpdate(courier: Courier?) {
    // This only replaces the stored waypoint and does not re-check conditions. The next stream
    // emission or checkConditions call uses it.
    activeWaypoint = courier?.firstWaypoint
  }

  @SuppressLint("RxSubscribeOnError")
  internal fun listenForActiveWaypointChanges(observable: Observable<Courier>) {
    // Only react when the first waypoint actually changes, and ignore null couriers.
    val subscription = observable
        .distinctUntilChanged { courier -> courier?.firstWaypoint }
        .filter { it != null }
        // Drop items received while the current one is being handled; only the latest
        // courier state matters.
        .onBackpressureLatest()
        .observeOn(mainThreadScheduler)
        .subscribe {
          activeWaypoint = it.firstWaypoint
          // Runs after the assignment so that every condition is judged against the waypoint that
          // just arrived.
          checkConditions()
        }
    lifecycleSubscription.add(subscription)
  }

  internal fun checkConditions() {
    conditions.forEach { checkCondition(it) }
  }

  internal fun checkCondition(condition: ConditionHandler.ConditionWrapper<Fences.ActiveWaypointCondition>) {
    val lastState = condition.state
    condition.state = evaluateCondition(condition)
    // valid is true exactly when the new state is ACTIVE.
    condition.valid = (condition.state == ConditionHandler.State.ACTIVE)

    // A notification fires only on entering a state. For example, ACTIVE to ACTIVE stays silent,
    // while ACTIVE to INACTIVE notifies.
    when {
      lastState != ConditionHandler.State.ACTIVE && condition.state == ConditionHandler.State.ACTIVE -> notifyConditionChanged(condition)
      lastState != ConditionHandler.State.INACTIVE && condition.state == ConditionHandler.State.INACTIVE -> notifyConditionChanged(condition)
    }
  }

  private fun evaluateCondition(conditionWrapper: ConditionHandler.ConditionWrapper<Fences.ActiveWaypointCondition>): ConditionHandler.State {
    // With no active waypoint, every requires-attribute below falls to false and so gives
    // INACTIVE.
    val activeWork = activeWaypoint?.workList
    val matchesCondition: Boolean =
        when(conditionWrapper.delegate.attributeOneofCase) {
          Fences.ActiveWaypointCondition.AttributeOneofCase.WAYPOINT_UUID -> activeWaypoint?.uuid == conditionWrapper.delegate.waypointUuid
          // One work item that needs payment is enough. If two items are present and only one
          // requires it, the result is still true.
          Fences.ActiveWaypointCondition.AttributeOneofCase.REQUIRES_PAYMENT -> activeWork?.any { it.requiresPayment } ?: false
          Fences.ActiveWaypointCondition.AttributeOneofCase.REQUIRES_SIGNATURE -> activeWork?.any { it.requiresSignature } ?: false
          Fences.ActiveWaypointCondition.AttributeOneofCase.REQUIRES_ID_VERIFICATION -> activeWork?.any { it.requiresIdVerification } ?: false
          Fences.ActiveWaypointCondition.AttributeOneofCase.REQUIRES_ORDERING -> activeWork?.any { it.requiresOrdering } ?: false
          // Unset or unknown attribute falls back to the condition's default.
          else -> conditionWrapper.default
        }

    return if (matchesCondition) ConditionHandler.State.ACTIVE else ConditionHandler.State.INACTIVE
  }
}
