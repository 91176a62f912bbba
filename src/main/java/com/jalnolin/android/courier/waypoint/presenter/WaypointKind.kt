/*
 * Maps a fleet waypoint kind onto the app's two kinds, pickup and drop-off.
 */
package com.jalnolin.android.courier.waypoint.presenter

import messages.fleet.Fleet

enum class WaypointKind {
    PICKUP,
    DROPOFF;

    companion object {
        fun fromFleetWaypointKind(kind: Fleet.Waypoint.Kind): WaypointKind {
            return when (kind) {
                Fleet.Waypoint.Kind.PICKUP -> WaypointKind.PICKUP
                // Unknown or unrecognized kinds fall back to DROPOFF, so every waypoint gets one
                // of the two kinds.
                Fleet.Waypoint.Kind.UNKNOWN, Fleet.Waypoint.Kind.UNRECOGNIZED -> WaypointKind.DROPOFF
                Fleet.Waypoint.Kind.DROPOFF -> WaypointKind.DROPOFF
            }
        }
    }
}
