/*
 * Holds a barcode's type and value strings, which are read from JSON through the generated Moshi
 * adapter and passed between Android components as a Parcelable.
 */
package com.jalrador.sdk.inquiry.governmentid

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class BarcodeExtraction(
    val type: String,
    val value: String
) : Parcelable {
    companion object {
        @JvmField val CREATOR = object : Parcelable.Creator<BarcodeExtraction> {
            // Reads the two strings in the same order that writeToParcel writes them, and throws
            // if either string in the parcel is null.
            override fun createFromParcel(parcel: Parcel) = BarcodeExtraction(
                parcel.readString()!!,
                parcel.readString()!!
            )

            override fun newArray(size: Int): Array<BarcodeExtraction?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        parcel.writeString(value)
    }

    override fun describeContents() = 0
}
