package com.jalnolin.android.courier.fleetfivesheet

import messages.fleet.Fleet
import rx.functions.Func1

/**
 * The cast throws on null, so only apply after WaypointPresent has filtered.
 */
internal object WaypointNonNull : Func1<Fleet.Waypoint?, Fleet.Waypoint> {
  override fun call(t1: Fleet.Waypoint?): Fleet.Waypoint = t1 as Fleet.Waypoint
}
