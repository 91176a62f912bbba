/*
 * Holds a directions response and reads the travel time from the first leg of the first route. The
 * raw seconds value becomes a Duration, and from that a whole-minute string for display.
 */
package com.jalnolin.android.courier.model

import com.google.gson.annotations.SerializedName
import com.jalnolin.android.courier.waypoint.ext.Duration
import com.jalnolin.android.courier.waypoint.ext.TimeUnit
import com.jalnolin.android.courier.waypoint.ext.seconds

class Directions(
  val status: String,
  val routes: ArrayList<Route>?,
  @SerializedName("error_message") val errorMessage: String?
) {

  /**
   * A whole-minute count below 1 is raised to 1, so a result of 0 shows as "1". Returns null
   * whenever getDuration does.
   */
  fun getDurationMinutes(): String? = getDuration()?.let { duration ->
    duration.to(TimeUnit.Minutes).toLong().coerceAtLeast(minimumValue = 1).toString()
  }

  /**
   * Returns null when routes is null or empty, when the first route has no legs, or when the leg's
   * value is null.
   */
  fun getDuration(): Duration? = routes
    ?.firstOrNull()
    ?.legs
    ?.firstOrNull()
    ?.duration
    ?.value
    ?.seconds

  class Route {
    @SerializedName("overview_polyline")
    var overviewPolyline: OverviewPolyline? = null
      private set

    val polylinePoints: String?
      get() = overviewPolyline?.points

    @SerializedName("legs")
    val legs: List<Leg> = emptyList()

    class OverviewPolyline(val points: String)

    class Leg(@SerializedName("duration") val duration: Duration)

    /**
     * Inside Route this name refers to this nested class, not the imported Duration, and holds the
     * raw seconds count.
     */
    class Duration(val value: Long?)
  }
}
