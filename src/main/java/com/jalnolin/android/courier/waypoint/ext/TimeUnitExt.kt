/*
 * Builds Duration values from Int and Long counts with properties such as 5.seconds, each pairing
 * the count, as a BigInteger, with the matching TimeUnit. Both toBigInteger helpers widen through
 * BigInteger.valueOf, so an Int goes through Long and no value overflows.
 */
package com.jalnolin.android.courier.waypoint.ext

import java.math.BigInteger

fun Long.toBigInteger(): BigInteger = BigInteger.valueOf(this)
fun Int.toBigInteger(): BigInteger = BigInteger.valueOf(this.toLong())

/**
 * The count is kept in the given unit, not turned into nanos here, so 2.days is Duration(2, Days).
 */
val Int.days: Duration get() = Duration(toBigInteger(), TimeUnit.Days)
val Int.hours: Duration get() = Duration(toBigInteger(), TimeUnit.Hours)
val Int.minutes: Duration get() = Duration(toBigInteger(), TimeUnit.Minutes)
val Int.seconds: Duration get() = Duration(toBigInteger(), TimeUnit.Seconds)
val Int.nanos: Duration get() = Duration(toBigInteger(), TimeUnit.Nanos)
val Int.micros: Duration get() = Duration(toBigInteger(), TimeUnit.Micros)
val Int.millis: Duration get() = Duration(toBigInteger(), TimeUnit.Millis)

val Long.days: Duration get() = Duration(toBigInteger(), TimeUnit.Days)
val Long.hours: Duration get() = Duration(toBigInteger(), TimeUnit.Hours)
val Long.minutes: Duration get() = Duration(toBigInteger(), TimeUnit.Minutes)
val Long.seconds: Duration get() = Duration(toBigInteger(), TimeUnit.Seconds)
val Long.nanos: Duration get() = Duration(toBigInteger(), TimeUnit.Nanos)
val Long.micros: Duration get() = Duration(toBigInteger(), TimeUnit.Micros)
val Long.millis: Duration get() = Duration(toBigInteger(), TimeUnit.Millis)
