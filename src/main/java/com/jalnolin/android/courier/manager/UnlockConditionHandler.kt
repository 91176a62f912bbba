/*
 * Tracks unlock-waypoint conditions and marks each one ACTIVE or INACTIVE as waypoints report
 * changes. Once start runs, each waypoint uuid emitted by the DAO goes to checkCondition on the IO
 * scheduler. checkCondition reads that waypoint's unlocked flag from its additional info and
 * notifies listeners only when the condition's validity flips. The add and remove callbacks keep
 * the shared conditions collection current, and stop empties it.
 */
package com.jalnolin.android.courier.manager

import android.annotation.SuppressLint
import com.jalnolin.android.courier.IOScheduler
import com.jalnolin.android.courier.UserScope
import com.jalnolin.android.courier.job.WaypointDao
import com.jalnolin.android.courier.model.Courier
import messages.fleet.Fences
import rx.Observable
import rx.Scheduler

@UserScope
class UnlockConditionHandler(
    val waypointDao: WaypointDao,
    @IOScheduler val ioScheduler: Scheduler
) : ConditionHandler<Fences.UnlockWaypointCondition>() {

    @SuppressLint("RxSubscribeOnError")
    override fun start(observable: Observable<Courier>) {
        super.start(observable)
        lifecycleSubscription.add(
            waypointDao.unlockWaypointObservable
                .subscribeOn(ioScheduler)
                .observeOn(ioScheduler)
                .subscribe {
                    checkCondition(it)
                }
        )
    }

    public override fun stop() {
        super.stop()
        // Clearing here means a later start begins with no tracked conditions until they are added
        // again.
        conditions.clear()
    }

    override fun onConditionAdded(condition: ConditionWrapper<Fences.UnlockWaypointCondition>) {
        conditions.add(condition)
    }

    override fun onConditionRemoved(condition: ConditionWrapper<Fences.UnlockWaypointCondition>) {
        conditions.remove(condition)
    }

    internal fun checkCondition(waypointUuid: String) {
        // Only the first condition for this waypoint is evaluated, and uuids with no matching
        // condition are ignored.
        val wrapper = conditions.firstOrNull { it.delegate.waypointUuid == waypointUuid }
        wrapper?.run {
            val wasValid = this.valid
            this.state = if (waypointDao.getWaypointAdditionalInfo(this.delegate.waypointUuid).unlocked) {
                ConditionHandler.State.ACTIVE
            } else {
                ConditionHandler.State.INACTIVE
            }
            this.valid = this.state == ConditionHandler.State.ACTIVE
            // This fires only on a transition: false to true when the waypoint unlocks. Repeated
            // unlocked emissions leave valid at true and send nothing.
            if (wasValid != this.valid) {
                this@UnlockConditionHandler.notifyConditionChanged(this)
            }
        }
    }
}
