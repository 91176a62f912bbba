/*
 * Adds a millisecond reading of protobuf durations through the protobuf util library.
 */
package com.jalnolin.android.courier.waypoint.ext

import com.google.protobuf.util.Durations

fun com.google.protobuf.Duration.getMillis(): Long = Durations.toMillis(this)
