package com.jalnolin.android.courier.model

import android.os.Parcel
import android.os.Parcelable

import com.jalnolin.android.courier.Testable
import com.jalnolin.android.courier.model.capabilities.Vehicle
import com.jalnolin.android.courier.retrofit.ProtobufHelper

import messages.fleet.Fleet

/**
 * Represents a courier object model.
 */
@Testable
class Courier : Person, Parcelable {

  val autoAssignEnabled: Boolean
    get() = delegate.metadata.autoAssignEnabled

  val vehicle: Vehicle?
  val delegate: Fleet.Courier

  /**
   * Whether or not the Courier is currently accepting jobs.
   */
  val isAcceptingJobs: Boolean

  constructor(
      uuid: String,
      firstName: String,
      lastName: String,
      phoneNumber: String,
      email: String,
      vehicle: Vehicle,
      courier: Fleet.Courier,
      acceptingJobs: Boolean
  ) : super(uuid, firstName, lastName, phoneNumber, email) {
    this.vehicle = vehicle
    this.delegate = courier
    this.isAcceptingJobs = acceptingJobs
  }

  /** Builds a courier from its protobuf representation. */
  constructor(courier: Fleet.Courier) : super(
      courier.uuid,
      courier.metadata.firstName,
      courier.metadata.lastName,
      courier.metadata.phoneNumber,
      courier.metadata.email) {
    val metadata = courier.metadata
    this.vehicle = Vehicle.fromVehicleType(metadata.vehicleType)
    this.delegate = courier
    this.isAcceptingJobs = metadata.acceptingWork
  }

  /**
   * Parceling keeps only the protobuf, so this rebuilds vehicle and isAcceptingJobs from its
   * metadata; values passed to the first constructor that differ from the metadata don't survive a
   * round trip.
   */
  private constructor(parcel: Parcel) : this(ProtobufHelper.readProtobuf(parcel) { Fleet.Courier.parseFrom(it) })

  val isOffDuty: Boolean get() = !isOnDuty

  /**
   * A courier still holding itinerary waypoints counts as on duty even after they stop accepting
   * work.
   */
  val isOnDuty: Boolean get() = delegate.metadata.acceptingWork || delegate.itineraryCount > 0

  /**
   * Only each waypoint's first work is checked, and getWork(0) throws on a waypoint with an empty
   * work list.
   */
  fun hasIncompleteWork(): Boolean = delegate.itineraryList.any { it.getWork(0).state != Fleet.Work.State.COMPLETED }

  val idleOnlinePrimaryText: String
    get() = delegate.metadata.courierHomeInfo.onlineTextPrimary

  val idleOnlineSecondaryText: String
    get() = delegate.metadata.courierHomeInfo.onlineTextSecondary

  val idleOfflinePrimaryText: String
    get() = delegate.metadata.courierHomeInfo.offlineTextPrimary

  val idleOfflineSecondaryText: String
    get() = delegate.metadata.courierHomeInfo.offlineTextSecondary

  /**
   * Counts waypoints whose first work is not yet COMPLETED, under the same first-work rule.
   */
  val waypointStops: Int get() = delegate.itineraryList.count { it.getWork(0).state != Fleet.Work.State.COMPLETED }

  val nextWaypoint: Fleet.Waypoint?
    get() = delegate.itineraryList.firstOrNull { it.getWork(0).state != Fleet.Work.State.COMPLETED }

  val firstWaypoint: Fleet.Waypoint?
    get() = delegate.itineraryList.firstOrNull()

  fun getWaypointUuidList(): List<String> = delegate.itineraryList.map { it.uuid }

  /**
   * Waypoints sharing a uuid collapse to one entry here, unlike the list above.
   */
  fun getWaypointUuidSet(): Set<String> = delegate.itineraryList.mapTo(HashSet()) { it.uuid }

  fun getDeliveryUuidSet(): Set<String> =
      delegate.itineraryList.flatMapTo(HashSet()) { waypoint -> waypoint.workList.map { work -> work.deliveryUuid } }

  fun getDeliveryUuidToWaypointUuidsMap(): Map<String, Set<String>> =
      hashMapOf<String, HashSet<String>>().also { map ->
        delegate.itineraryList.forEach { itinerary ->
          itinerary.workList.forEach { work ->
            val deliveryUuid = work.deliveryUuid
            // A delivery listed on several waypoints gathers all their uuids, e.g. delivery D on
            // waypoints A and B gives D -> {A, B}.
            val set = map[deliveryUuid] ?: hashSetOf()
            set.add(itinerary.uuid)
            map[deliveryUuid] = set
          }
        }
      }

  override fun describeContents(): Int = 0

  override fun writeToParcel(dest: Parcel, flags: Int) {
    ProtobufHelper.writeProtobuf(dest, delegate)
  }

  override fun toString(): String = "Courier(vehicle=$vehicle, isAcceptingJobs=$isAcceptingJobs, delegate=$delegate)"

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (javaClass != other?.javaClass) return false
    if (!super.equals(other)) return false

    other as Courier

    // Vehicles are compared by reference.
    if (vehicle !== other.vehicle) return false
    if (isAcceptingJobs != other.isAcceptingJobs) return false
    if (delegate != other.delegate) return false

    return true
  }

  override fun hashCode(): Int {
    var result = super.hashCode()
    result = 31 * result + vehicle.hashCode()
    result = 31 * result + isAcceptingJobs.hashCode()
    result = 31 * result + delegate.hashCode()
    return result
  }

  companion object {

    @JvmField
    val CREATOR: Parcelable.Creator<Courier> = object : Parcelable.Creator<Courier> {
      override fun createFromParcel(source: Parcel): Courier = Courier(source)
      override fun newArray(size: Int): Array<Courier?> = arrayOfNulls(size)
    }

    /**
     * Built from an empty protobuf, so every field holds the protobuf default.
     */
    val defaultInstance: Courier = Courier(Fleet.Courier.getDefaultInstance())
  }

}
