/*
 * Decides whether the courier's first waypoint deadline is shown and whether the courier is
 * running late, then publishes the result as a WaypointDeadlineState. The init block combines four
 * streams: courier, directions to this waypoint's destination, imminence for this waypoint and
 * changes to shouldHideDeadline. Each combined value is handled on the main thread scheduler. The
 * state is loaded from waypointDao, changed, emitted and written back each time, so the show and
 * hide analytics events fire only on transitions. The caller's CompositeSubscription owns the
 * subscription's lifetime.
 */
package com.jalnolin.android.courier.waypoint

import android.app.Activity

import com.jalnolin.android.courier.analytics.Particule
import com.jalnolin.android.courier.experiments.ExperimentArrivalDeadline
import com.jalnolin.android.courier.job.WaypointDao
import com.jalnolin.android.courier.manager.RequirementsManager
import com.jalnolin.android.courier.manager.toWorkWrapper
import com.jalnolin.android.courier.model.Courier
import com.jalnolin.android.courier.model.PMDirections
import com.jalnolin.android.courier.utils.GoogleDao
import com.jalnolin.android.courier.utils.UserSubjectUtil
import com.jalnolin.android.courier.waypoint.ext.TimeUnit
import com.jalnolin.android.courier.waypoint.ext.bufferedDeadline
import com.jalnolin.android.courier.waypoint.ext.createPmcLatLng
import com.jalnolin.android.courier.waypoint.ext.getDeliveryUuidList
import com.jalnolin.android.courier.waypoint.ext.errorlessSubscribe
import com.jalnolin.android.courier.waypoint.ext.toMilliseconds
import com.jalnolin.android.courier.waypoint.ext.toUTCString

import messages.fleet.Fleet

import rx.Observable
import rx.Scheduler
import rx.functions.Func4
import rx.subjects.BehaviorSubject
import rx.subscriptions.CompositeSubscription

/**
 * The filters read waypoint each time they run, so reassigning it changes what they match. The
 * startWith value is read only once, at construction.
 */
class WaypointDeadlineManager(
        var waypoint: Fleet.Waypoint,
        onResumeCompositeSubscription: CompositeSubscription,
        googleDao: GoogleDao,
        private val waypointDao: WaypointDao,
        userSubjectUtil: UserSubjectUtil,
        mainThreadScheduler: Scheduler,
        private val experimentArrivalDeadline: ExperimentArrivalDeadline,
        particule: Particule,
        activity: Activity,
        requirementsManager: RequirementsManager
) {

    /**
     * Replays the latest state to new subscribers. The setter is private, so this subject instance
     * never changes after construction.
     */
    var waypointDeadlineStateSubject: BehaviorSubject<WaypointDeadlineState> = BehaviorSubject.create()
        private set

    init {
        val waypointImminenceObservable = waypointDao.imminentUpdateObservable
                .filter { it.waypointUuid == waypoint.uuid }
                .distinctUntilChanged()

        // Forwards only real changes to shouldHideDeadline. Starts with the stored value so
        // combineLatest can emit before the first change.
        val waypointAdditionalInfoUpdatedObservable = userSubjectUtil.waypointAdditionalInfoUpdatedObservable
                .filter { update ->
                    update.waypointUuid == waypoint.uuid &&
                            update.oldAdditionalInfo.shouldHideDeadline != update.newAdditionalInfo.shouldHideDeadline
                }
                .map { it.newAdditionalInfo.shouldHideDeadline }
                .startWith(waypointDao.getWaypointAdditionalInfo(waypoint.uuid).shouldHideDeadline)

        val mapUpdateObservable = googleDao.directionsImmediateObservable
                .filter { it != null && it.destination == waypoint.createPmcLatLng() }
                .map { it as PMDirections }
        // combineLatest waits until all four sources have emitted once. onBackpressureLatest keeps
        // only the newest Data if the main thread falls behind. distinctUntilChanged uses Data's
        // data-class equality to skip identical combinations.
        val waypointDeadlineObservable =
                Observable.combineLatest(
                        waypointDao.courierImmediateObservable,
                        mapUpdateObservable,
                        waypointImminenceObservable,
                        waypointAdditionalInfoUpdatedObservable,
                        Func4<Courier, PMDirections, WaypointDao.WaypointImminent, Boolean, Data>
                        { courier, pmDirections, imminent, shouldHideDeadline ->
                            Data(courier, pmDirections, imminent, shouldHideDeadline)
                        }
                )
                .onBackpressureLatest()
                .observeOn(mainThreadScheduler)
                .distinctUntilChanged()
        // The subscription lasts until the caller clears onResumeCompositeSubscription.
        onResumeCompositeSubscription.add(
                waypointDeadlineObservable.errorlessSubscribe { (courier, pmDirections, imminent, shouldHideDeadline) ->
                    val firstWaypoint = courier.firstWaypoint ?: return@errorlessSubscribe

                    // The state is re-read on every emission, so isDeadlineShown reflects what the
                    // previous emission persisted. Emissions without a first waypoint return
                    // earlier and change nothing.
                    val waypointDeadlineState = savedWaypointDeadlineState
                    if (shouldHideDeadline) {
                        // Logs the hide event only on the shown-to-hidden transition, and only
                        // when a deadline exists. The fourth argument counts work items whose
                        // requirements are met.
                        if (waypointDeadlineState.isDeadlineShown && firstWaypoint.hasDeadline()) {
                            particule.logDeadlinesDidHide(
                                    firstWaypoint.uuid,
                                    firstWaypoint.getDeliveryUuidList(),
                                    firstWaypoint.workCount,
                                    firstWaypoint.workList.count { requirementsManager.areRequirementsMet(it.toWorkWrapper(firstWaypoint, waypointDao)) },
                                    firstWaypoint.deadline.toUTCString())
                            waypointDeadlineState.isDeadlineShown = false
                        }

                        // While hidden, only imminence is refreshed. The deadline, durationMinutes
                        // and isLate keep their stored values.
                        waypointDeadlineState.isImminent = imminent.isImminent
                        waypointDeadlineStateSubject.onNext(waypointDeadlineState)
                    } else {
                        val currentTime = System.currentTimeMillis()
                        val deadline = if (firstWaypoint.hasDeadline()) {
                            // Logs the show event once per hidden-to-shown transition, because
                            // later emissions see isDeadlineShown already true.
                            if (!waypointDeadlineState.isDeadlineShown) {
                                particule.logDeadlinesDidShow(
                                        firstWaypoint.uuid,
                                        firstWaypoint.getDeliveryUuidList(),
                                        firstWaypoint.workCount,
                                        firstWaypoint.workList.count { requirementsManager.areRequirementsMet(it.toWorkWrapper(firstWaypoint, waypointDao)) },
                                        firstWaypoint.deadline.toUTCString())
                                waypointDeadlineState.isDeadlineShown = true
                            }
                            waypointDeadlineState.deadline = firstWaypoint.deadline
                            firstWaypoint.deadline
                        } else {
                            // Without a deadline, the stored deadline and isDeadlineShown stay
                            // unchanged, and isLate becomes false below.
                            null
                        }

                        // Null when the directions have no duration. Otherwise it is the travel
                        // time in milliseconds.
                        val duration = pmDirections.directions.getDuration()?.to(TimeUnit.Millis)?.toLong()

                        waypointDeadlineState.durationMinutes = pmDirections.directions.getDurationMinutes()

                        // For example, currentTime 1,000,000 plus duration 600,000 gives
                        // 1,600,000. If bufferedDeadline(bufferSeconds).toMilliseconds() returns
                        // 1,500,000, isLate is true.
                        if (deadline != null && duration != null) {
                            val currentTimeWithBufferedDuration = currentTime + duration
                            waypointDeadlineState.isLate = currentTimeWithBufferedDuration > firstWaypoint.bufferedDeadline(
                                    experimentArrivalDeadline.bufferSeconds).toMilliseconds()
                        } else {
                            waypointDeadlineState.isLate = false
                        }
                        waypointDeadlineState.isImminent = imminent.isImminent
                        waypointDeadlineStateSubject.onNext(waypointDeadlineState)
                    }
                    // Persists the changed state so the next emission's transition checks see it.
                    savedWaypointDeadlineState = waypointDeadlineState
                }
        )
    }

    /**
     * Has no backing field: each get reads from waypointDao and each set writes through
     * modifyWaypointAdditionalInfo, keyed by the current waypoint.uuid.
     */
    private var savedWaypointDeadlineState: WaypointDeadlineState
        get() = waypointDao.getWaypointAdditionalInfo(waypoint.uuid).waypointDeadlineState
        private set(waypointDeadlineState) {
            waypointDao.modifyWaypointAdditionalInfo(waypoint.uuid) {
                it.waypointDeadlineState = waypointDeadlineState
            }
        }
}
