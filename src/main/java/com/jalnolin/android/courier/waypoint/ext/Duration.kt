package com.jalnolin.android.courier.waypoint.ext

import java.math.BigInteger
import java.util.Date
import org.threeten.bp.Clock
import org.threeten.bp.DateTimeUtils
import org.threeten.bp.LocalDateTime

/**
 * A duration is a data type to represent a length of time.
 * This class makes working with time explicit by pairing the value with a [TimeUnit].
 * Internally the length is kept in nanoseconds so durations in different units can be
 * compared and converted.
 */
class Duration(
  val duration: BigInteger,
  val units: TimeUnit,
  private val durationInNanos : BigInteger = duration * units.divisorFromNanos
) : Comparable<Duration> {

  override fun toString(): String {
    return units.toHumanReadable(durationInNanos)
  }

  /**
   * Equality ignores the unit and compares only the nanosecond length, so 1 second equals 1000
   * milliseconds.
   */
  override fun equals(other: Any?): Boolean {
    return other != null && other is Duration && this.durationInNanos == other.durationInNanos
  }

  /**
   * Hashes the same nanosecond value that equals compares, so equal durations in different units
   * hash alike.
   */
  override fun hashCode(): Int {
    return durationInNanos.hashCode()
  }

  override fun compareTo(other: Duration) =
      (this.durationInNanos.compareTo(other.durationInNanos))

  /**
   * the units can be too large for converting back
   */
  fun to(units: TimeUnit): Duration =
    Duration(durationInNanos / units.divisorFromNanos, units, durationInNanos)

  fun toBigInteger() = duration
  /**
   * BigInteger.toLong keeps only the low 64 bits, so a value too large for a Long wraps silently.
   */
  fun toLong() = duration.toLong()

  /**
   * Converts a length of time to its local date time equivalent in the zone of the given clock.
   *
   * @param clock the clock that informs which time zone to use for the calculation
   */
  fun toLocalDateTime(clock: Clock = Clock.systemDefaultZone()): LocalDateTime =
      LocalDateTime.ofInstant(DateTimeUtils.toInstant(Date(to(TimeUnit.Millis).toLong())), clock.zone)
}
