/*
 * Helpers for judging how old a location fix is.
 */
package com.jalnolin.android.courier.waypoint.ext

import android.location.Location
import android.os.SystemClock
import kotlin.math.abs

/**
 * Two minutes, in milliseconds (120000).
 */
const val LOCATION_STALED_TIME = 2 * 60 * 1000L

val Location.age: Duration
    get() = (SystemClock.elapsedRealtimeNanos() - elapsedRealtimeNanos).nanos

fun Location.hasStaled(): Boolean {
    // Compares against wall-clock time; abs makes fixes stamped more than two minutes in the
    // future count as stale as well.
    return abs(System.currentTimeMillis() - time) > LOCATION_STALED_TIME
}
