/*
 * Returns true when no element matches the predicate, including for an empty iterable.
 */
package com.jalnolin.android.courier.waypoint.ext

fun <T> Iterable<T>.doesNotContain(predicate: (T) -> Boolean): Boolean {
    return firstOrNull(predicate) == null
}
