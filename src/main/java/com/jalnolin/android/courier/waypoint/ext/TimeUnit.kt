package com.jalnolin.android.courier.waypoint.ext

import java.math.BigInteger

/**
 * Enum class containing the different unit types, the value nanos are divided by to get the unit, and its precision.
 *
 * @property unit The unit name this unit is representing
 * @property divisorFromNanos The scale value to divide nanos by
 * @property precision The max number of decimal places this unit can see
 */
enum class TimeUnit(val unit: String, val divisorFromNanos: BigInteger, val precision: Int) {
    /**
     * Divisors are nanoseconds per unit, e.g. 86,400 s × 10^9 for Days.
     */
    Days("days", 86_400_000_000_000L.toBigInteger(), 2),
    Hours("hours", 3_600_000_000_000L.toBigInteger(), 2),
    Minutes("minutes", 60_000_000_000L.toBigInteger(), 2),
    Seconds("seconds", 1_000_000_000.toBigInteger(), 2),
    Millis("millis", 1_000_000.toBigInteger(), 0),
    Micros("micros", 1_000.toBigInteger(), 0),
    Nanos("nanos", 1.toBigInteger(), 0);

    /**
     * Converts a number of nanos into this unit in a human readable format.
     *
     * @param nanoTime The number of nanos to be converted.
     *
     * @return the converted value followed by the unit name, e.g. "5 seconds".
     */
    fun toHumanReadable(nanoTime: BigInteger) : String= "%s $unit".format(nanoTime/divisorFromNanos)
}
