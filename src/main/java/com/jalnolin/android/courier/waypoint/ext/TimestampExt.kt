/*
 * Extension functions that turn protobuf Timestamps into locale-formatted date and time strings,
 * epoch milliseconds, local date-times, UTC strings, and time left against a server clock. The
 * date and time formatters both go through getFormattedDate, which asks the locale for its best
 * pattern for a skeleton and then formats the whole seconds in the given time zone.
 */
package com.jalnolin.android.courier.waypoint.ext

import android.annotation.SuppressLint
import android.content.Context
import android.text.format.DateFormat
import com.google.protobuf.Timestamp
import com.google.protobuf.util.Timestamps
import com.jalnolin.android.courier.model.ServerTime
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import org.threeten.bp.Clock
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId
import org.threeten.bp.ZoneOffset

/**
 * The skeleton only names fields, so getBestDateTimePattern can reorder them for the locale; a
 * day-first locale puts the day before the month.
 */
fun Timestamp.getLocaleAwareFormattedNumericDate(context: Context): String {
    return this.getFormattedDate(context, "MM/d/yyyy")
}

@SuppressLint("SimpleDateFormat")
fun Timestamp.getFormattedDate(
    context: Context,
    skeleton: String,
    timeZone: TimeZone = TimeZone.getDefault()
): String {
    // Only whole seconds are used; nanos are dropped
    val dateInMillis = TimeUnit.SECONDS.toMillis(this.seconds)
    val locale = context.resources.locale

    val adjustedFormatPattern = DateFormat.getBestDateTimePattern(locale, skeleton)
    return SimpleDateFormat(adjustedFormatPattern).lowerCaseAmPm().apply {
        setTimeZone(timeZone)
    }.format(Date(dateInMillis))
}

fun Timestamp.toMilliseconds(): Long {
    return Timestamps.toMillis(this)
}

fun Timestamp.toLocalDateTime(clock: Clock = Clock.systemDefaultZone()): LocalDateTime {
    return this.toMilliseconds().millis.toLocalDateTime(clock)
}

fun Timestamp.toUTCString(): String {
    // Reads the local date-time as system-zone time, then moves that instant to UTC before
    // printing.
    return this.toLocalDateTime().atZone(ZoneId.systemDefault()).withZoneSameInstant(
        ZoneOffset.UTC
    ).toString()
}

/**
 * Returns the time remaining in milliseconds provided some server timestamp.
 *
 * @param serverTime the server time to measure against.
 */
fun Timestamp.timeRemainingMs(serverTime: ServerTime?): Long {
    // A null serverTime gives 0. Otherwise a timestamp of 10,000 ms against server time 7,000 ms
    // gives 3,000, and the result is negative once the timestamp has passed.
    return serverTime?.let {
        Timestamps.toMillis(this) - it.currentServerTimeMillis
    } ?: 0
}

@SuppressLint("SimpleDateFormat")
fun Timestamp.getLocaleAwareFormattedTime(context: Context): String {
    // The device's 24-hour setting picks the "H:mm" skeleton; otherwise "h:mmaa" asks for an AM/PM
    // marker.
    val is24HoursFormat = DateFormat.is24HourFormat(context)
    return this.getFormattedDate(
        context,
        if (is24HoursFormat) {
            "H:mm"
        } else {
            "h:mmaa"
        }
    )
}
