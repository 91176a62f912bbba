/*
 * Builds a two-line debug label: the given name in brackets, then the condition's waypoint UUID.
 */
package com.jalnolin.android.courier.waypoint.ext

import messages.fleet.Fences

fun Fences.UnlockWaypointCondition.shortText(name: String): String {
    return buildString {
        append("[Unlock Waypoint Condition: $name]\n")
        append("Waypoint UUID: $waypointUuid")
    }
}
