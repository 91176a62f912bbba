/*
 * Formats enum constant names as lowercase or title-cased, space-separated text, using the default
 * locale.
 */
package com.jalnolin.android.courier.waypoint.ext

import java.util.Locale

fun <E: Enum<E>> Enum<E>.formattedNameForAnalytics(): String {
  return name.toLowerCase(Locale.getDefault()).replace("_", " ")
}

/**
 * For example, PICK_UP becomes Pick Up.
 */
fun <E: Enum<E>> Enum<E>.humanReadableName(): String {
  return name.split("_").joinToString(" ") {
    it.toLowerCase(Locale.getDefault()).capitalize()
  }
}
