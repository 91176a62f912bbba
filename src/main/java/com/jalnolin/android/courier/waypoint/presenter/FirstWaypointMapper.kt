/*
 * Rx map function that pulls the courier's first waypoint out and passes a null result through
 * unchanged.
 */
package com.jalnolin.android.courier.waypoint.presenter

import com.jalnolin.android.courier.model.Courier

import messages.fleet.Fleet

import rx.functions.Func1

internal object FirstWaypointMapper : Func1<Courier, Fleet.Waypoint?> {

    override fun call(courier: Courier): Fleet.Waypoint? = courier.firstWaypoint
}
