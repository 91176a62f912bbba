/*
 * Helpers for reading a list's second element, either throwing or returning null, and for adding
 * to a collection while skipping nulls.
 */
package com.jalnolin.android.courier.waypoint.ext

fun <T> List<T>.second(): T {
    if (size < 2) throw NoSuchElementException("List does not contain enough elements")
    else return this[1]
}

fun <T> List<T>.secondOrNull(): T? {
    return if (size < 2) null else this[1]
}

/**
 * A null element returns false without adding; otherwise the result is whatever add reports.
 */
public fun <E : Any> MutableCollection<E>.addIfNotNull(element: E?): Boolean {
    return if (element != null) {
        add(element)
    } else {
        false
    }
}
