/*
 * Takes a one-time snapshot of an Android Location plus the battery level at construction, with
 * Gson names set through Expose and SerializedName. Values the Location reports as absent become
 * null, so they are left out instead of being sent as zero. The sample converts to a
 * Fleet.PingBody for protobuf transport or back to a Location. The adjusted timestamp is present
 * only if setAdjustedTimestamp ran with a non-null ServerTime before conversion.
 */
package com.jalnolin.android.courier.model

import android.location.Location

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.google.protobuf.util.Timestamps
import com.jalnolin.android.courier.service.BatteryDataManager
import com.jalnolin.android.courier.utils.Exclude

import java.util.Date
import java.util.concurrent.TimeUnit

import messages.fleet.Fleet

/**
 * Represents a courier's location sample.
 */
open class CourierLocation(location: Location, batteryDataManager: BatteryDataManager) {

  /**
   * Stays null until setAdjustedTimestamp succeeds; while null, it is left out of the PingBody.
   */
  @Expose
  @SerializedName("adjusted_timestamp")
  private var adjustedTimestamp: Date? = null

  @Expose
  @SerializedName(value = "lat")
  open val latitude: Double = location.latitude
  @Expose
  @SerializedName(value = "lng")
  open val longitude: Double = location.longitude
  @Expose
  @SerializedName(value = "speed")
  val speed: Float? = if (location.hasSpeed()) location.speed else null
  @Expose
  @SerializedName(value = "horiz_accuracy")
  private val accuracy: Float? = if (location.hasAccuracy()) location.accuracy else null
  @Expose
  @SerializedName(value = "course")
  val course: Float? = if (location.hasBearing()) location.bearing else null
  @Expose
  @SerializedName(value = "altitude")
  val altitude: Double? = if (location.hasAltitude()) location.altitude else null
  @Expose
  @SerializedName(value = "provider")
  val provider: String? = location.provider
  @Expose
  @SerializedName(value = "battery_level")
  val batteryLevel: Float? = batteryDataManager.getBatteryLevel()

  @Expose
  @SerializedName(value = "client_timestamp")
  private val clientTimestamp: Date = Date(location.time)

  /**
   * Converted from nanoseconds, truncating: 1_500_000_999 ns becomes 1500 ms. Used only as the
   * input for server-time adjustment.
   */
  @Exclude // don't ever serialize
  val clientElapsedRealtimeMillis: Long = TimeUnit.NANOSECONDS.toMillis(location.elapsedRealtimeNanos)

  init {
    batteryDataManager.getChargingData()
  }

  fun setAdjustedTimestamp(serverTime: ServerTime?) {
    // A null ServerTime leaves any earlier adjusted timestamp unchanged.
    if (serverTime == null) return
    // Gives ServerTime the elapsed-realtime clock of the fix, not its wall-clock time.
    adjustedTimestamp = Date(serverTime.getServerTimeMillis(clientElapsedRealtimeMillis))
  }

  fun toProtobuf(): Fleet.PingBody = Fleet.PingBody.newBuilder().apply {
    lat = latitude
    lng = longitude
    // The this@CourierLocation qualifier is needed because the builder has properties with the
    // same names; each optional field is set only when non-null.
    this@CourierLocation.speed?.let { speed = it }
    accuracy?.let { horizAccuracy = it }
    this@CourierLocation.course?.let { course = it }
    this@CourierLocation.batteryLevel?.let { batteryLevel = it }
    clientTimestamp = Timestamps.fromMillis(this@CourierLocation.clientTimestamp.time)
    this@CourierLocation.adjustedTimestamp?.let { adjustedTimestamp = Timestamps.fromMillis(it.time) }
  }.build()

  /**
   * The reverse conversion restores position, speed, accuracy, bearing, altitude and time; battery
   * level and the adjusted timestamp are not restored.
   */
  fun toLocation(): Location = Location(provider).apply {
    latitude = this@CourierLocation.latitude
    longitude = this@CourierLocation.longitude
    this@CourierLocation.speed?.let { speed = it }
    this@CourierLocation.accuracy?.let { accuracy = it }
    course?.let { bearing = it }
    this@CourierLocation.altitude?.let { altitude = it }
    time = clientTimestamp.time
  }

}
