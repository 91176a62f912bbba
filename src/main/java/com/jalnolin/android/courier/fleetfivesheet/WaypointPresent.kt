/*
 * Tests a nullable waypoint, returning true only when it is present.
 */
package com.jalnolin.android.courier.fleetfivesheet

import messages.fleet.Fleet
import rx.functions.Func1

internal object WaypointPresent : Func1<Fleet.Waypoint?, Boolean> {
  override fun call(waypoint: Fleet.Waypoint?): Boolean = waypoint != null
}
