/*
 * Pairs each endpoint constant with a readable label held in value.
 */
package com.jalnolin.android.courier.retrofit

enum class CourierSyncOnError(val value: String) {
  AUTO_START_WAYPOINT_ENDPOINT("auto start waypoint"),
  COMPLETE_PICKUP_ENDPOINT("complete pickup"),
  COMPLETE_DROPOFF_ENDPOINT("complete dropoff"),
  ACCEPT_MATCH_ENDPOINT("accept match")
}
