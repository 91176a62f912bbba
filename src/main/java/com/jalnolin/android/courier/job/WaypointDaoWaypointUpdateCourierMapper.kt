package com.jalnolin.android.courier.job

import messages.fleet.Fleet

import rx.functions.Func1

/**
 * Maps the waypoint update response to the courier reference object.
 */
internal val WAYPOINT_DAO_WAYPOINT_UPDATE_COURIER_MAPPER = object : Func1<Fleet.WaypointUpdateResponse, Fleet.Courier?> {
    // Non-null parameter, so no !! is needed; a missing courier returns null.
    override fun call(waypointUpdateResponse: Fleet.WaypointUpdateResponse): Fleet.Courier? {
        return waypointUpdateResponse.courier
    }
}
