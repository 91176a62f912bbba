/*
 * Converts a UTC millisecond timestamp into 12-hour hours and minutes in the calendar's time zone.
 */
package com.jalnolin.android.courier.waypoint.ext

import java.util.Calendar

fun Calendar.getDeviceLocalTimeFromUTC(utcTimeStamp: Long): HoursMinutes {
    // This changes the receiver's time, so any shared Calendar is altered.
    timeInMillis = utcTimeStamp
    // 12-hour clock: hour 0 is shown as 12
    val hours = get(Calendar.HOUR).let {
        if (it == 0)
            12
        else
            it
    }
    return HoursMinutes(hours, get(Calendar.MINUTE))
}
