/*
 * Protobuf helpers: storing a message's serialized bytes in a Bundle, and wrapping primitives in
 * protobuf wrapper messages.
 */
package com.jalnolin.android.courier.waypoint.ext

import android.os.Bundle
import com.google.protobuf.FloatValue
import com.google.protobuf.Int32Value
import com.google.protobuf.MessageLite
import com.google.protobuf.StringValue

/**
 * Does nothing and returns null when bundle is null.
 */
fun MessageLite.writeTo(key: String, bundle: Bundle?) = bundle?.putByteArray(key, toByteArray())

fun Int.toInt32Value(): Int32Value = Int32Value.of(this)
fun Float.toFloatValue(): FloatValue = FloatValue.of(this)
fun String.toStringValue(): StringValue = StringValue.of(this)
