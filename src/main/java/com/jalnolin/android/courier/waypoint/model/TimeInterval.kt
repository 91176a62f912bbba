/*
 * Wraps a start and an end protobuf Timestamp, converting them to LocalDateTime through the given
 * clock and reading now once at construction. The formatting methods work from the raw Timestamps
 * rather than from start and end. They pass the pattern constants to getFormattedDate or delegate
 * to getLocaleAwareFormattedTime. Composite strings nest the simpler ones: date-time methods put
 * getLocaleAwareDate and a formatted time into R.string.format_date_time, and the range methods
 * combine those results again.
 */
package com.jalnolin.android.courier.waypoint.model

import android.content.Context
import android.text.format.DateUtils
import com.google.protobuf.Timestamp
import com.jalnolin.android.courier.R
import com.jalnolin.android.courier.waypoint.ext.getFormattedDate
import com.jalnolin.android.courier.waypoint.ext.getLocaleAwareFormattedTime
import com.jalnolin.android.courier.waypoint.ext.toLocalDateTime
import org.threeten.bp.Clock
import org.threeten.bp.LocalDateTime
import java.util.concurrent.TimeUnit

open class TimeInterval(
    var startTimestamp: Timestamp,
    var endTimestamp: Timestamp,
    clock: Clock = Clock.systemDefaultZone()
) {

    companion object {
        const val NUMERIC_DATE = "MM/d/yyyy"
        const val TIME_12_HOUR = "h:mmaa"
        const val MONTH_DATE_AND_YEAR = "MMMM d, yyyy"
        const val SHORT_MONTH_DATE_NO_YEAR = "MMM d"
        const val LONG_MONTH_DATE_NO_YEAR = "MMMM d"
        const val WEEK_DAY_DATE = "EEE MMM d"
        const val TIME_24_HOUR = "H:mm"
        const val MONTH_DATE_TIME_12H = "MMM d, h:mmaa"
    }

    /**
     * start and end are computed once at construction from the initial timestamps, so reassigning
     * startTimestamp or endTimestamp later changes the formatted strings below but not these
     * values.
     */
    val start = startTimestamp.toLocalDateTime(clock)
    val end = endTimestamp.toLocalDateTime(clock)

    /**
     * Read once from the clock when the object is built; assigning a new value later does not
     * change any property a subclass derived from it during its own initialization.
     */
    var now: LocalDateTime = LocalDateTime.now(clock)

    fun getLocaleAwareFormattedDateWithoutYear(context: Context) =
        startTimestamp.getFormattedDate(context, SHORT_MONTH_DATE_NO_YEAR)

    fun getLocaleAwareFormattedLongDateWithoutYear(context: Context) =
        startTimestamp.getFormattedDate(context, LONG_MONTH_DATE_NO_YEAR)

    fun getLocaleAwareFormattedDate(context: Context) =
        startTimestamp.getFormattedDate(context, MONTH_DATE_AND_YEAR)

    fun getLocaleAwareFormattedStartTime(context: Context) =
        startTimestamp.getLocaleAwareFormattedTime(context)

    fun getLocaleAwareFormattedEndTime(context: Context) =
        endTimestamp.getLocaleAwareFormattedTime(context)

    fun getLocaleAwareStartDateTime(context: Context): String {
        return context.getString(
            R.string.format_date_time,
            getLocaleAwareDate(context, startTimestamp),
            getLocaleAwareFormattedStartTime(context)
        )
    }

    fun getLocaleAwareEndDateTime(context: Context): String {
        return context.getString(
            R.string.format_date_time,
            getLocaleAwareDate(context, endTimestamp),
            getLocaleAwareFormattedEndTime(context)
        )
    }

    fun getLocaleAwareStartDay(context: Context): String {
        // Only whole seconds are converted to milliseconds, and DateUtils.isToday checks against
        // the system time rather than the injected clock, so a fixed clock does not decide whether
        // Today is shown.
        return if (DateUtils.isToday(TimeUnit.SECONDS.toMillis(startTimestamp.seconds))) {
            context.getString(R.string.today)
        } else {
            DateUtils.formatDateTime(
                context,
                TimeUnit.SECONDS.toMillis(startTimestamp.seconds),
                DateUtils.FORMAT_SHOW_WEEKDAY
            )
        }
    }

    fun getLocaleAwareTimeRange(context: Context): String {
        return context.getString(
            R.string.format_time_range,
            getLocaleAwareFormattedStartTime(context),
            getLocaleAwareFormattedEndTime(context)
        )
    }

    fun getLocaleAwareSingleDateWithTimeRange(context: Context): String {
        return context.getString(
            R.string.format_date_time,
            getLocaleAwareDate(context, startTimestamp),
            getLocaleAwareTimeRange(context)
        )
    }

    fun getLocaleAwareDatesWithTimeRange(context: Context): String {
        val startDateTime = getLocaleAwareStartDateTime(context)
        val endDateTime = getLocaleAwareEndDateTime(context)
        // Same-day is decided by comparing the two MM/d/yyyy strings; when they match, the second
        // half of the range is only the end time, so the shared date is not printed twice.
        val isSameDate = startTimestamp.getFormattedDate(
            context,
            NUMERIC_DATE
        ) == endTimestamp.getFormattedDate(context, NUMERIC_DATE)

        return context.getString(
            R.string.format_date_time_range,
            startDateTime,
            // We don't want to print dates when the start and end day are the same
            if (isSameDate) getLocaleAwareFormattedEndTime(context) else endDateTime
        )
    }

    fun getLocaleAwareDate(context: Context, timestamp: Timestamp) =
        timestamp.getFormattedDate(context, WEEK_DAY_DATE)
}
