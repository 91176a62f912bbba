package com.jalnolin.android.courier.fleetfivesheet

import messages.fleet.Fleet
import rx.functions.Func1

/** We don't care about waypoints that are no longer in the database. */
private object WaypointPresentFilter : Func1<Fleet.Waypoint?, Boolean> {
    /**
     * Must run before WaypointNonNullMapper, whose cast needs a non-null input.
     */
    override fun call(wypt: Fleet.Waypoint?) = wypt != null
}
