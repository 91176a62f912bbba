/*
 * Keeps the courier's latest location and, on each location update, checks whether every
 * registered distance condition's point is within its radius, then sets the condition's validity
 * according to its trigger. Location updates are observed on the main-thread scheduler, and dwell
 * timers deliver there too, so state and validity changes happen on one thread. Each dwell timer
 * is stored in dwellTimers and in lifecycleSubscription, and removeDwellTimer clears both.
 * Listening begins only when start is called.
 */
package com.jalnolin.android.courier.manager

import android.annotation.SuppressLint
import com.jalnolin.android.courier.IOScheduler
import com.jalnolin.android.courier.MainThreadScheduler
import com.jalnolin.android.courier.UserScope
import com.jalnolin.android.courier.location.PMCLocationManager
import com.jalnolin.android.courier.model.Courier
import com.jalnolin.android.courier.model.CourierLocation
import com.jalnolin.android.courier.utils.LocationUtil
import com.jalnolin.android.courier.utils.Observables
import messages.fleet.Fences
import messages.fleet.Fences.DistanceCondition.Trigger.DWELL
import messages.fleet.Fences.DistanceCondition.Trigger.ENTER
import messages.fleet.Fences.DistanceCondition.Trigger.EXIT
import messages.fleet.Fences.DistanceCondition.Trigger.UNKNOWN
import messages.fleet.Fences.DistanceCondition.Trigger.UNRECOGNIZED
import rx.Observable
import rx.Scheduler
import rx.Subscription

@UserScope
class DistanceConditionLocationHandler(
    private val locationManager: PMCLocationManager,
    private val locationUtil: LocationUtil,
    @IOScheduler private val ioScheduler: Scheduler,
    @MainThreadScheduler private val mainThreadScheduler: Scheduler
) : ConditionHandler<Fences.DistanceCondition>() {

    /**
     * Null until the first location update arrives, and evaluateCondition does nothing while it is
     * null.
     */
    var location: CourierLocation? = null
    /**
     * Holds at most one pending dwell timer per condition, keyed by the wrapper's equals and
     * hashCode.
     */
    val dwellTimers = HashMap<ConditionWrapper<Fences.DistanceCondition>, Subscription>()

    override fun start(observable: Observable<Courier>) {
        super.start(observable)
        listenForLocationUpdates()
    }

    override fun onConditionAdded(condition: ConditionWrapper<Fences.DistanceCondition>) {
        // Duplicates are ignored, so each wrapper is evaluated once per location update.
        if (conditions.contains(condition)) return
        conditions.add(condition)
    }

    override fun onConditionRemoved(condition: ConditionWrapper<Fences.DistanceCondition>) {
        conditions.remove(condition)
        // Cancels any pending dwell timer so it cannot mark a removed condition valid later.
        removeDwellTimer(condition)
    }

    @SuppressLint("RxSubscribeOnError")
    fun listenForLocationUpdates() {
        // Adding the subscription to lifecycleSubscription ties it to that subscription's
        // lifetime.
        lifecycleSubscription.add(locationManager.locationUpdateObservable
                .observeOn(mainThreadScheduler)
                .subscribe { location ->
                    this.location = location
                    // re-evaluate every condition against the new location
                    conditions.forEach { evaluateCondition(it) }
                })
    }

    @Suppress("MemberVisibilityCanPrivate")
    fun evaluateCondition(condition: ConditionWrapper<Fences.DistanceCondition>) {
        location?.let {
            val oldState = condition.state
            // The new state is written before the trigger is checked, so the next update compares
            // against it.
            val newState = when {
                isInside(it, condition.delegate) -> State.ACTIVE
                else -> State.INACTIVE
            }
            condition.state = newState

            when (condition.delegate.trigger) {
                // A notification is sent only on a change. For example, a condition that was
                // ACTIVE and is still inside sends nothing.
                ENTER -> when {
                    (oldState == State.INACTIVE && newState == State.ACTIVE) -> updateValidityAndNotify(true, condition)
                    (oldState == State.ACTIVE && newState == State.INACTIVE) -> updateValidityAndNotify(false, condition)
                }
                // This is the mirror of ENTER: leaving the radius makes the condition valid, and
                // coming back in makes it invalid.
                EXIT -> when {
                    (oldState == State.ACTIVE && newState == State.INACTIVE) -> updateValidityAndNotify(true, condition)
                    (oldState == State.INACTIVE && newState == State.ACTIVE) -> updateValidityAndNotify(false, condition)
                }
                DWELL -> evaluateDwell(condition, oldState, newState)
                // Falls back to condition.default and notifies on every location update.
                UNKNOWN, UNRECOGNIZED -> updateValidityAndNotify(condition.default, condition)
            }
        }
    }

    @SuppressLint("RxSubscribeOnError")
    fun evaluateDwell(condition: ConditionWrapper<Fences.DistanceCondition>,
                      oldState: State, newState: State) {
        // Entering starts a timer only if none is pending, and validity stays the same until the
        // timer fires. Because the checks use !=, a start from any state other than ACTIVE counts
        // as entering.
        when {
            (oldState != State.ACTIVE && newState == State.ACTIVE) -> {
                if (!dwellTimers.containsKey(condition)) {
                    addDwellTimer(condition)
                }
            }
            (oldState != State.INACTIVE && newState == State.INACTIVE) -> {
                // Leaving cancels a pending timer and marks the condition invalid, even if the
                // timer had already fired.
                removeDwellTimer(condition)
                updateValidityAndNotify(false, condition)
            }
        }
    }

    /**
     * Notifies even when the validity value has not changed.
     */
    fun updateValidityAndNotify(valid: Boolean, condition: ConditionWrapper<Fences.DistanceCondition>) {
        condition.valid = valid
        notifyConditionChanged(condition)
    }

    fun isInside(location: CourierLocation, condition: Fences.DistanceCondition): Boolean {
        return locationUtil.isWithinBounds(location.latitude, location.longitude,
                condition.lat, condition.lng, condition.radiusInMeters)
    }

    @SuppressLint("RxSubscribeOnError")
    fun addDwellTimer(condition: ConditionWrapper<Fences.DistanceCondition>) {
        val dwellDuration = condition.delegate.dwellDuration
        val timerSubscription = Observables.timer(dwellDuration, ioScheduler)
                .subscribeOn(ioScheduler)
                .observeOn(mainThreadScheduler)
                .subscribe {
                    // Removes its own entry first, so re-entering the radius later can start a new
                    // timer.
                    removeDwellTimer(condition)
                    updateValidityAndNotify(true, condition)
                }
        // Also tracked in lifecycleSubscription, so ending that subscription cancels the timer.
        lifecycleSubscription.add(timerSubscription)
        dwellTimers[condition] = timerSubscription
    }

    fun removeDwellTimer(wrapper: ConditionWrapper<Fences.DistanceCondition>) {
        // Does nothing when no timer is pending for the wrapper.
        dwellTimers.remove(wrapper)?.let {
            lifecycleSubscription.remove(it)
            it.unsubscribe()
        }
    }
}
