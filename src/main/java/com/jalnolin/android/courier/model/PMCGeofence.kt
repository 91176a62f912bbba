package com.jalnolin.android.courier.model

import java.util.concurrent.TimeUnit

/**
 * Represents a Geofence.
 * @property uuid
 * @property latitude
 * @property longitude
 * @property radius
 * @property transitions The type(s) of transitions that the geofence listens for (picks up).
 * @property loiteringDelayMs The time duration, if the DWELL [transitions] is set, that the user
 * needs to be at the geofence for to get a DWELL transition. If DWELL is not set then this value is
 * ignored.
 */
data class PMCGeofence(
    val uuid: String,
    val latitude: Double,
    val longitude: Double,
    val radius: Float,
  /**
   * The type(s) of transitions that the geofence listens for (picks up).
   */
    val transitions: List<Transition>,
    val loiteringDelayMs: Long
) {

  /**
   * Enum of the different transitions that a geofence can detect.
   * @property geofenceTransitionType Value corresponding to Google Play Services
   * Geofence.GEOFENCE_TRANSITION_* value.
   */
  enum class Transition(val geofenceTransitionType: Int) {
    /** User has entered the geofence boundary. */
    ENTER(1),
    /** User has exited the geofence boundary. */
    EXIT(2),
    /** User has dwelled within the geofence for more than loiteringDelayMs*/
    DWELL(4)
  }

  /**
   * The transition values 1, 2 and 4 are distinct bits, so a list of transitions can be OR-ed into
   * one mask. For example, ENTER and DWELL give 5.
   */
  companion object {
    @JvmField
    val DEFAULT_LOITERING_DELAY_MS = TimeUnit.SECONDS.toMillis(5)
    /** List of every possible transition type [Transition] */
    @JvmField
    val ALL_TRANSITIONS: List<Transition> = listOf(Transition.ENTER, Transition.EXIT, Transition.DWELL)
  }
}
