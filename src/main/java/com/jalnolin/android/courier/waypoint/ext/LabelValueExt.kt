/*
 * Turns a Ui.LabelValue into display text. A value that carries a time is formatted with a date
 * pattern picked from its time format; any other value returns its plain text. The two text
 * functions differ only in the time zone they hand to formattedDateTime: fixed UTC, or a
 * caller-chosen zone that defaults to the device zone.
 */
package com.jalnolin.android.courier.waypoint.ext

import android.content.Context
import java.util.TimeZone
import messages.fleet.ui.Ui

fun Ui.LabelValue.textOrFormattedDateTimeUTC(context: Context): String? =
        if (hasTime())  {
    formattedDateTime(context, TimeZone.getTimeZone("UTC"))
} else {
    text
}
fun Ui.LabelValue.textOrFormattedDateTime(context: Context, timeZone: TimeZone = TimeZone.getDefault()): String? =
    if (hasTime()) {
        formattedDateTime(context, timeZone)
    } else {
        text
    }

fun Ui.LabelValue.formattedDateTime(context: Context, timeZone: TimeZone = TimeZone.getDefault()): String {
    // Any format not listed, including unrecognized enum values, falls back to weekday, month and
    // day.
    val format: String = when (time.format) {
        Ui.LabelValue.Time.Format.SHORT_TIME -> "h:mmaa"
        Ui.LabelValue.Time.Format.SHORT_DATE -> "MM/d/yyyy"
        Ui.LabelValue.Time.Format.LONG_DATE -> "MMMM d, yyyy"
        Ui.LabelValue.Time.Format.SHORT_DATE_TIME -> "MMM d, h:mmaa"
        else -> "EEE MMM d"
    }
    return time.timestamp.getFormattedDate(context, format, timeZone)
}
