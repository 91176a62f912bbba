/*
 * Wraps a fleet Waypoint protobuf as a Parcelable address. The constructor copies city, state,
 * coordinates, notes, zip code and up to two street lines out of the waypoint's metadata into
 * mutable fields. Parceling writes only the waypoint, and CREATOR rebuilds the object from it, so
 * changes made to the copied fields are not carried through a parcel. shortAddress and getLatLng
 * build display text and a map point from those fields.
 */
package com.jalnolin.android.courier.model

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import com.google.android.gms.maps.model.LatLng
import com.jalnolin.android.courier.retrofit.ProtobufHelper
import messages.fleet.Fleet.Waypoint

open class Address(var waypointDelegate: Waypoint) : Parcelable {
    var streetAddress1: String? = null
    var streetAddress2: String? = null
    var city: String = ""
    var state: String = ""
    var lat: Double = 0.0
    var lng: Double = 0.0
    var notes: String = ""
    var zipCode: String = ""

    init {
        city = waypointDelegate.metadata.city
        state = waypointDelegate.metadata.state
        lat = waypointDelegate.metadata.lat
        lng = waypointDelegate.metadata.lng
        notes = waypointDelegate.metadata.notes
        zipCode = waypointDelegate.metadata.zipCode

        // With 0 street entries both lines stay null, with 1 only the first is set, and entries
        // past the second are ignored.
        val streetAddressCount = waypointDelegate.metadata.streetAddressCount
        streetAddress1 = if (streetAddressCount > 0) waypointDelegate.metadata.getStreetAddress(0) else null
        streetAddress2 = if (streetAddressCount > 1) waypointDelegate.metadata.getStreetAddress(1) else null
    }

    fun shortAddress(): String {
        val sb = StringBuilder()
        appendWithComma(sb, streetAddress1)
        appendWithComma(sb, streetAddress2)
        return sb.toString()
    }

    /**
     * Null or empty values are skipped, and a separator goes only between two kept values: ("12
     * Main St", null) gives "12 Main St", while ("12 Main St", "Apt 4") gives "12 Main St, Apt 4".
     */
    private fun appendWithComma(strBuilder: StringBuilder, str: String?) {
        if (TextUtils.isEmpty(str)) {
            return
        }
        if (strBuilder.isNotEmpty()) {
            strBuilder.append(", ")
        }
        strBuilder.append(str)
    }

    fun getLatLng(): LatLng {
        return LatLng(lat, lng)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Address> = object : Parcelable.Creator<Address> {
            override fun createFromParcel(parcel: Parcel): Address {
                // Reads back the bytes that writeToParcel stored and parses them into a Waypoint,
                // so the read here must match the write format.
                val waypoint : Waypoint = ProtobufHelper.readProtobuf(parcel, ProtobufHelper.CreateProtobuf { Waypoint.parseFrom(it) }) as Waypoint

                return Address(waypoint)
            }

            override fun newArray(size: Int): Array<Address?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Only the delegate is written, and the other fields are recomputed from it when the object is
     * recreated.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        ProtobufHelper.writeProtobuf(parcel, waypointDelegate)
    }

    override fun toString(): String {
        return "Address(waypointDelegate=$waypointDelegate, streetAddress1=$streetAddress1, " +
                "streetAddress2=$streetAddress2, city='$city', state='$state', lat=$lat, " +
                "lng=$lng, notes='$notes', zipCode='$zipCode')"
    }
}
