/*
 * Flags each delivery in the next waypoint's work list as having a spoofed location and logs one
 * analytics event per newly flagged delivery.
 */
package com.jalnolin.android.courier.manager

import com.jalnolin.android.courier.UserScope
import com.jalnolin.android.courier.analytics.Particule
import com.jalnolin.android.courier.job.DeliveryInfo
import com.jalnolin.android.courier.job.WaypointDao

import rx.functions.Action1

@UserScope
class LocationSpoofManager(
        private val waypointDao: WaypointDao,
        private val particule: Particule
) {
    /**
     * A false argument does nothing, so this method never clears a flag. Deliveries already
     * flagged are skipped, so repeated calls do not log them again.
     */
    fun setHasSpoofedLocation(isSpoof: Boolean) {
        if(isSpoof) {
            waypointDao.nextWaypoint?.workList?.forEach { work ->
                if(waypointDao.getDeliveryInfo(work.deliveryUuid).hasSpoofedLocation != true) {
                    waypointDao.modifyDeliveryInfo(work.deliveryUuid, Action1<DeliveryInfo> { deliveryInfo ->
                        deliveryInfo.hasSpoofedLocation = isSpoof
                    })
                    particule.logLocationSpoofingSpoofed(work.deliveryUuid)
                }
            }
        }
    }
}
