/*
 * Replaces uppercase AM/PM markers with lowercase ones, keeps any other marker text, and returns
 * the same formatter for chaining.
 */
package com.jalnolin.android.courier.waypoint.ext

import java.text.SimpleDateFormat

const val LOWER_CASE_AM = "am"
const val LOWER_CASE_PM = "pm"
const val UPPER_CASE_AM = "AM"
const val UPPER_CASE_PM = "PM"

fun SimpleDateFormat.lowerCaseAmPm(): SimpleDateFormat {
    val symbols = dateFormatSymbols
    val oldStrings = symbols.amPmStrings
    val newStrings = oldStrings.map {
        when (it) {
            UPPER_CASE_AM -> LOWER_CASE_AM
            UPPER_CASE_PM -> LOWER_CASE_PM
            else -> it
        }
    }.toTypedArray()
    symbols.amPmStrings = newStrings
    // The getter returns a copy, so the edits take effect only once the symbols are assigned back.
    dateFormatSymbols = symbols
    return this
}
