package com.jalnolin.android.courier.waypoint

import com.google.protobuf.Timestamp

/**
 * Defines the stateful aspects of our Waypoint TAT UI.
 */
data class WaypointDeadlineState(
    val waypointUuid: String,
    var isLate: Boolean = false,
    var isImminent: Boolean = false,
    var deadline: Timestamp? = null,
    var isDeadlineShown: Boolean = false,
    var durationMinutes: String? = null
)
