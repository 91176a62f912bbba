/*
 * Records a fetched route polyline along with the server time at which it was fetched.
 */
package com.jalnolin.android.courier.model

import java.util.concurrent.TimeUnit

data class DirectionsPolylineData(
  val origin: PMCLatLng,
  val destination: PMCLatLng,
  val points: List<PMCLatLng>,
  val fetchTimeMs: Long
) {

  constructor(
    origin: PMCLatLng,
    destination: PMCLatLng,
    points: List<PMCLatLng>,
    serverTime: ServerTime
  ) : this(
    origin,
    destination,
    points,
    serverTime.currentServerTimeMillis
  )

  /**
   * The check uses the server clock, inclusive of the limit: data fetched at 1,000,000 ms stays
   * fresh up to 1,300,000 ms.
   */
  fun isDirectionsFresh(serverTime: ServerTime) =
    serverTime.currentServerTimeMillis - fetchTimeMs <=
      TimeUnit.MINUTES.toMillis(5)
}
