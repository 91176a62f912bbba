/*
 * Date helpers in two families: threeten LocalDate parsing, formatting and checks against today's
 * date, and java.util.Date formatting and past or future checks done through Calendar.
 */
package com.jalnolin.android.courier.waypoint.ext

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.format.DateTimeFormatterBuilder
import org.threeten.bp.format.DateTimeParseException
import org.threeten.bp.temporal.ChronoField

internal fun String.toLocalDate(format: String): LocalDate? {
    return try {
        DateTimeFormatterBuilder().apply {
            appendPattern(format)
            // A missing day or month defaults to 1, so partial patterns still parse; "03/2021"
            // with "MM/yyyy" gives 2021-03-01, while a parse failure returns null.
            parseDefaulting(ChronoField.DAY_OF_MONTH, 1L)
            parseDefaulting(ChronoField.MONTH_OF_YEAR, 1L)
        }.run {
            LocalDate.parse(this@toLocalDate, toFormatter())
        }
    } catch (thrown: DateTimeParseException) {
        null
    }
}

internal fun LocalDate.toString(format: String): String {
    return format(DateTimeFormatter.ofPattern(format))
}

internal fun LocalDate.isInTheFuture(): Boolean {
    return isAfter(LocalDate.now())
}

internal fun LocalDate.isInThePast(): Boolean {
    return isBefore(LocalDate.now())
}

/**
 * With years = 18 this is true only for dates later than the same day 18 years ago; that exact day
 * gives false.
 */
internal fun LocalDate.isAfterYearsBeforeNow(years: Long): Boolean {
    return isAfter(LocalDate.now().minusYears(years))
}

fun Date.toString(format: String): String =
    SimpleDateFormat(format, Locale.getDefault()).format(this)

/**
 * Copies only day, month and year onto the current time; Date.year counts from 1900, and both
 * month fields are zero-based.
 */
fun Date.isInTheFuture(): Boolean =
    Calendar.getInstance().apply {
        set(Calendar.DAY_OF_MONTH, this@isInTheFuture.date)
        set(Calendar.MONTH, this@isInTheFuture.month)
        set(Calendar.YEAR, this@isInTheFuture.year + 1900)
    }
        .after(Calendar.getInstance())

/**
 * Cloning now gives both calendars the same time of day, so today's date compares equal and does
 * not count as past.
 */
fun Date.isInThePast(): Boolean =
    Calendar.getInstance().let { now ->
        (now.clone() as Calendar).apply {
            set(Calendar.DAY_OF_MONTH, this@isInThePast.date)
            set(Calendar.MONTH, this@isInThePast.month)
            set(Calendar.YEAR, this@isInThePast.year + 1900)
        }
            .before(now)
    }
