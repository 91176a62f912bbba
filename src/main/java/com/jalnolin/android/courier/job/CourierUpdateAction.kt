/*
 * Applies each newly received courier to the shared WaypointDao. It stores the courier, publishes
 * it to the DAO's subjects, then runs follow-up steps and analytics logging.
 * CourierUpdateTransformer runs it as a side effect for every emitted courier. Some later steps
 * compare the old courier with the new one, so the previous value is read before anything is
 * overwritten.
 */
package com.jalnolin.android.courier.job

import com.jalnolin.android.courier.model.Courier
import com.jalnolin.android.courier.waypoint.ext.clientSideWaypointBlockingEnabled
import com.jalnolin.android.courier.waypoint.ext.firstWorkItem
import com.jalnolin.android.courier.waypoint.ext.legacyWaypointBlockingEnabled
import com.jalnolin.android.courier.waypoint.ext.serverSideWaypointBlockingEnabled

import rx.functions.Action1

internal class CourierUpdateAction constructor(private val transformer: CourierUpdateTransformer) : Action1<Courier> {
    override fun call(courier: Courier) {
        // Captured first because the logging, answer-submission and pruning steps below need the
        // courier as it was before this update.
        val previousCourier = transformer.dao.courier

        // The courier is persisted and cached before the subjects emit, so synchronous subscribers
        // that read dao.courier already see the new value.
        transformer.dao.sharedPreferences.setCourier(courier)
        transformer.dao.courier = courier
        transformer.dao.logWaypointReceived(previousCourier, courier)
        transformer.dao.courierUpdateSubject.onNext(courier)
        transformer.dao.imminentUpdateSubject.onNext(transformer.dao.nextWaypointImminent)
        transformer.dao.toggleHeartbeatService(courier.isOnDuty)

        // These steps take both couriers so they can act on the difference between the old state
        // and the new one.
        transformer.dao.submitCourierAnswers(previousCourier, courier)
        transformer.dao.pruneCourierInfo(previousCourier, courier)
        transformer.dao.autoStartCurrentWaypoint(courier.delegate)
        transformer.dao.mParticle.logStopsLeft(courier.waypointStops)

        val currentWork = courier.delegate.firstWorkItem()
        transformer.dao.handleBarcodeBlacklistedDevices()

        // When there is no current work item, the ongoing delivery is logged as null and the
        // last-ongoing-delivery call is skipped.
        if (null != currentWork) {
            transformer.dao.mParticle.logOngoingDelivery(currentWork.deliveryUuid)
            transformer.dao.mParticle.logLastOngoingDelivery(currentWork.deliveryUuid)
        } else {
            transformer.dao.mParticle.logOngoingDelivery(null)
        }

        // These flags are logged on every update, even when they have not changed since the
        // previous courier.
        transformer.dao.mParticle.logAutoAssignEnabled(courier.autoAssignEnabled)
        transformer.dao.mParticle.logLegacyWaypointBlockingEnabled(courier.delegate.legacyWaypointBlockingEnabled())
        transformer.dao.mParticle.logClientSideWaypointBlockingEnabled(courier.delegate.clientSideWaypointBlockingEnabled())
        transformer.dao.mParticle.logServerSideWaypointBlockingEnabled(courier.delegate.serverSideWaypointBlockingEnabled())
    }
}
