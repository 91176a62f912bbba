/*
 * Pairs a fleet waypoint with its additional info as one value-compared object.
 */
package com.jalnolin.android.courier.waypoint.ext

import com.jalnolin.android.courier.waypoint.model.WaypointAdditionalInfo
import messages.fleet.Fleet

data class WaypointWrapper(val waypoint: Fleet.Waypoint, val additionalInfo: WaypointAdditionalInfo)
