package com.jalnolin.android.courier.waypoint.ext

/**
 * Allows you to more easily compare 2 strings without having to use the `ignoreCase` flag in kotlin's string compare
 * method.
 *
 * @param compareTo Other string to compare to this.
 */
fun String?.equalsIgnoringCase(compareTo: String?) = this.equals(compareTo, ignoreCase = true)

/**
 * Allows you to more easily compare 2 strings without having to use the `ignoreCase` flag in kotlin's string compare
 * method. Inverse of [equalsIgnoringCase].
 *
 * @param compareTo Other string to compare to this.
 */
fun String?.notEqualsIgnoringCase(compareTo: String?) = !this.equals(compareTo, ignoreCase = true)

/**
 * Simple extension method that returns the string if it's not null or empty, otherwise, it returns null.
 *
 * @return String that is not null or empty.
 */
fun String?.nonEmptyOrNull(): String?{
    // Whitespace-only strings are kept; only null and zero-length strings give null.
    return if(this != null && this.isNotEmpty()) this else null
}

/**
 * Null becomes an empty string; longer values are cut to their first 256 characters.
 */
fun String?.trimAttrValue(): String = this?.take(256) ?: ""
