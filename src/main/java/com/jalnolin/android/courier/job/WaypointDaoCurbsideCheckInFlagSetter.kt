package com.jalnolin.android.courier.job

import com.jalnolin.android.courier.waypoint.model.WaypointAdditionalInfo

/**
 * Set hasPerformedCurbsideCheckIn to be true to indicate the waypoint has performed Curbside check-in.
 */
private val WAYPOINT_DAO_CURBSIDE_CHECK_IN_FLAG_SETTER = object : (WaypointAdditionalInfo) -> Unit {
    override fun invoke(waypointAdditionalInfo: WaypointAdditionalInfo) {
        // Only ever sets the flag to true; this setter never clears it.
        waypointAdditionalInfo.hasPerformedCurbsideCheckIn = true
    }
}
