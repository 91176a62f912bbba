/*
 * Holds a length of time split into whole hours and minutes.
 */
package com.jalnolin.android.courier.waypoint.ext

data class HoursMinutes(val hours: Int, val minutes: Int)
