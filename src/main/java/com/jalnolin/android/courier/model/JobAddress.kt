/*
 * Wraps a Fleet.Waypoint as an Address and exposes the name, place id and phone number from its
 * metadata. It passes through a Parcel as the waypoint's protobuf bytes.
 */
package com.jalnolin.android.courier.model

import android.os.Parcel
import android.os.Parcelable
import com.jalnolin.android.courier.retrofit.ProtobufHelper
import messages.fleet.Fleet

class JobAddress(
        waypoint: Fleet.Waypoint
) : Address(waypoint), Parcelable {

    /**
     * These are copied from the waypoint once, at construction. Later changes to these three
     * properties are not written to a parcel.
     */
    var displayName: String = waypoint.metadata.displayName
    var placeUuid: String = waypoint.metadata.placeUuid
    var mobileNumber: String = waypoint.metadata.phoneNumber

    override fun toString(): String {
        return "JobAddress(displayName='$displayName', " +
                "placeUuid='$placeUuid', " +
                "mobileNumber='$mobileNumber')"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Only the waypoint is written, so a recreated JobAddress reads these properties back from
        // the waypoint metadata; flags are ignored.
        ProtobufHelper.writeProtobuf(dest, waypointDelegate)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<JobAddress> = object : Parcelable.Creator<JobAddress> {
            // Parses the bytes written by writeToParcel as a Fleet.Waypoint.
            override fun createFromParcel(parcel: Parcel): JobAddress {
                return JobAddress(
                        ProtobufHelper.readProtobuf(parcel) { bytes ->
                            Fleet.Waypoint.parseFrom(bytes)
                        } as Fleet.Waypoint
                )
            }

            override fun newArray(size: Int): Array<JobAddress?> {
                return arrayOfNulls(size)
            }
        }
    }
}
