/*
 * Casts a nullable waypoint to non-null; a null input throws on the cast, so nulls must be
 * filtered out beforehand.
 */
package com.jalnolin.android.courier.fleetfivesheet

import messages.fleet.Fleet
import rx.functions.Func1

internal object WaypointNonNull : Func1<Fleet.Waypoint?, Fleet.Waypoint> {
  override fun call(waypoint: Fleet.Waypoint?): Fleet.Waypoint = waypoint as Fleet.Waypoint
}
