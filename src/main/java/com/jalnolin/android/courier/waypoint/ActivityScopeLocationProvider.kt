package com.jalnolin.android.courier.waypoint

import android.location.Location

import rx.Observable

/**
 * [ActivityScopeLocationProvider] defines API for getting the current location.
 * Callers can either observe location updates using [ActivityScopeLocationProvider.locationUpdateObservable]
 * or use [ActivityScopeLocationProvider.isGpsLocationProvided] to check if gps is enabled.
 */
interface ActivityScopeLocationProvider {
    /**
     * [Location] observable that emits for every [Location] update received.
     */
    val locationUpdateObservable: Observable<Location>

    /**
     * @return whether or not gps is enabled.
     */
    fun isGpsLocationProvided(): Boolean
}
