package com.jalnolin.android.courier.waypoint.presenter

import messages.fleet.Fleet

import rx.functions.Func1

// Fails with a TypeCastException when there is no waypoint
internal object WaypointIdentity : Func1<Fleet.Waypoint?, Fleet.Waypoint> {

    /**
     * This only narrows the type: a non-null waypoint comes back as the same instance.
     */
    override fun call(waypoint: Fleet.Waypoint?): Fleet.Waypoint = waypoint as Fleet.Waypoint
}
