/*
 * Rx action that attaches a new dropoff picture record, tagged with the given work and waypoint
 * uuids, to a DeliveryInfo.
 */
package com.jalnolin.android.courier.waypoint.controller

import com.jalnolin.android.courier.job.DeliveryInfo
import com.jalnolin.android.courier.model.DropoffPicture
import java.util.UUID
import rx.functions.Action1

class DropoffPictureAction constructor(private val workUuid: String,
                                       private val waypointUuid: String)
    : Action1<DeliveryInfo> {
    override fun call(it: DeliveryInfo) {
        // Each call makes a fresh random UUID and overwrites any picture already set.
        it.dropoffPicture = DropoffPicture(
                UUID.randomUUID().toString(),
                workUuid,
                waypointUuid
        )
    }
}
