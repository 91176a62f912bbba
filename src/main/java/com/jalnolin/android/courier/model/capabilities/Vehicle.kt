/*
 * Enumerates courier vehicle types, each carrying a display-name string resource, an icon drawable
 * and whether an approved Mvr is needed before use. Gson maps each constant to a lowercase JSON
 * name. Parcelable passes it as its constant name. Two conversions link it to
 * Fleet.CourierInfo.VehicleType.
 */
package com.jalnolin.android.courier.model.capabilities

import android.os.Parcel
import android.os.Parcelable
import android.support.annotation.DrawableRes
import android.support.annotation.StringRes
import com.google.gson.annotations.SerializedName
import com.jalnolin.android.courier.R
import messages.fleet.Fleet

enum class Vehicle(
        @StringRes val displayName: Int,
        @DrawableRes val drawableId: Int,
        val requiresMvr: Boolean
) : Parcelable {

    @SerializedName("bicycle")
    BICYCLE(R.string.vehicle_bicycle, R.drawable.icn_bike, false),

    @SerializedName("car")
    CAR(R.string.vehicle_car, R.drawable.icn_car, true),

    @SerializedName("walker")
    WALKER(R.string.vehicle_on_foot, R.drawable.icn_walker, false),

    @SerializedName("motorcycle")
    MOTORCYCLE(R.string.vehicle_motorcycle, R.drawable.icn_motorbike, true),

    @SerializedName("scooter")
    SCOOTER(R.string.vehicle_scooter, R.drawable.icn_scooter, true),

    @SerializedName("truck")
    TRUCK(R.string.vehicle_truck, R.drawable.icn_truck, true),

    @SerializedName("van")
    VAN(R.string.vehicle_van, R.drawable.icn_van, true);

    fun isWalker(): Boolean = this == WALKER

    /**
     * Everything except WALKER and BICYCLE counts, so MOTORCYCLE and SCOOTER are motorized
     * alongside CAR, TRUCK and VAN.
     */
    fun isMotorized(): Boolean = this != WALKER && this != BICYCLE

    fun isCarTruckOrVan(): Boolean = this == CAR || this == TRUCK || this == VAN

    /**
     * True for WALKER, BICYCLE, MOTORCYCLE and SCOOTER; CAR, TRUCK and VAN give false.
     */
    val shouldShowManifest: Boolean
        get() {
            return when (this) {
                WALKER, BICYCLE, MOTORCYCLE, SCOOTER -> true
                else -> false
            }
        }

    override fun describeContents(): Int = 0

    /**
     * Only the constant name is written, and CREATOR reads it back with valueOf, so the string
     * must match an existing constant.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }

    class DisplayNameComparator : Comparator<Vehicle> {

        override fun compare(lhs: Vehicle?, rhs: Vehicle?): Int =
                when {
                    lhs == rhs -> 0
                    lhs == null -> -1
                    rhs == null -> 1
                    else -> lhs.displayName.compareTo(rhs.displayName)
                }
    }

    /**
     * Vehicles with requiresMvr false are always usable; the rest need
     * capabilities.isMvrApproved(). For example, BICYCLE is usable regardless, while CAR is usable
     * only once approved.
     */
    fun isUsable(capabilities: Capabilities): Boolean = !requiresMvr || capabilities.isMvrApproved()

    fun toVehicleType(): Fleet.CourierInfo.VehicleType {
        // This when is exhaustive over Vehicle, so adding a constant will not compile until it
        // gets a VehicleType mapping.
        return when (this) {
            BICYCLE -> Fleet.CourierInfo.VehicleType.BICYCLE
            CAR -> Fleet.CourierInfo.VehicleType.CAR
            MOTORCYCLE -> Fleet.CourierInfo.VehicleType.MOTORCYCLE
            SCOOTER -> Fleet.CourierInfo.VehicleType.SCOOTER
            TRUCK -> Fleet.CourierInfo.VehicleType.TRUCK
            VAN -> Fleet.CourierInfo.VehicleType.VAN
            WALKER -> Fleet.CourierInfo.VehicleType.WALKER
        }
    }

    companion object {
        @JvmField val CREATOR = object : Parcelable.Creator<Vehicle> {
            // A null string falls back to WALKER. A non-null name matching no constant makes
            // valueOf throw IllegalArgumentException.
            override fun createFromParcel(source: Parcel): Vehicle = valueOf(source.readString() ?: WALKER.name)

            override fun newArray(size: Int): Array<Vehicle?> = arrayOfNulls(size)
        }

        fun fromVehicleType(type: Fleet.CourierInfo.VehicleType): Vehicle? {
            return when (type) {
                Fleet.CourierInfo.VehicleType.BICYCLE -> BICYCLE
                Fleet.CourierInfo.VehicleType.CAR -> CAR
                Fleet.CourierInfo.VehicleType.MOTORCYCLE -> MOTORCYCLE
                Fleet.CourierInfo.VehicleType.SCOOTER -> SCOOTER
                Fleet.CourierInfo.VehicleType.TRUCK -> TRUCK
                Fleet.CourierInfo.VehicleType.VAN -> VAN
                Fleet.CourierInfo.VehicleType.WALKER -> WALKER
                // UNKNOWN_VEHICLE_TYPE and UNRECOGNIZED have no Vehicle, so callers must handle null.
                Fleet.CourierInfo.VehicleType.UNKNOWN_VEHICLE_TYPE,
                Fleet.CourierInfo.VehicleType.UNRECOGNIZED -> null
            }
        }
    }
}
