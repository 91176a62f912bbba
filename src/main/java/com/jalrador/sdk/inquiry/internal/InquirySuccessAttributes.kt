/*
 * Carries the name, birthdate and address from a successful inquiry in a form that can pass
 * through Android Parcels. Each of the three classes writes its fields in a fixed order, and its
 * CREATOR reads them back in that same order, so the two must change together. The outer class
 * writes Name and Address inline, each after a presence flag, and stores the birthdate as a
 * Serializable Date.
 */
package com.jalrador.sdk.inquiry.internal

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

class InquirySuccessAttributes(
    val name: Name?,
    val birthdate: Date?,
    val address: Address?
) : Parcelable {

    class Name(
        val first: String?,
        val middle: String?,
        val last: String?
    ) : Parcelable {
        companion object CREATOR : Parcelable.Creator<Name> {
            override fun createFromParcel(parcel: Parcel): Name {
                // Reads the three strings in the order writeToParcel writes them; a string written
                // as null comes back as null.
                return Name(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<Name?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(first)
            dest.writeString(middle)
            dest.writeString(last)
        }
    }

    class Address(
        val street1: String?,
        val street2: String?,
        val city: String?,
        val subdivision: String?,
        val postalCode: String?,
        val countryCode: String?
    ) : Parcelable {
        companion object CREATOR : Parcelable.Creator<Address> {
            override fun createFromParcel(parcel: Parcel): Address {
                // The order of these reads must stay aligned with writeToParcel below, or values
                // shift into the wrong fields.
                return Address(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<Address?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(street1)
            dest.writeString(street2)
            dest.writeString(city)
            dest.writeString(subdivision)
            dest.writeString(postalCode)
            dest.writeString(countryCode)
        }
    }

    companion object CREATOR : Parcelable.Creator<InquirySuccessAttributes> {
        override fun createFromParcel(parcel: Parcel): InquirySuccessAttributes {
            // Arguments are evaluated in order, matching the write sequence: flag, Name, Date,
            // flag, Address. For a null name and a present address, the parcel holds 0, the date,
            // 1 and six strings, so Name reading is skipped and Address consumes the strings.
            return InquirySuccessAttributes(
                if (parcel.readInt() == 0) null else Name.CREATOR.createFromParcel(parcel),
                parcel.readSerializable() as Date?,
                if (parcel.readInt() == 0) null else Address.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<InquirySuccessAttributes?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A leading int flag marks whether each nested parcelable is present
        if (name == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // Written inline rather than through writeParcelable, so no class name precedes it and
            // the reader calls Name.CREATOR directly.
            name.writeToParcel(dest, 0)
        }
        // A null birthdate is written as well, and readSerializable then hands null back on the
        // read side.
        dest.writeSerializable(birthdate)
        if (address == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            address.writeToParcel(dest, 0)
        }
    }
}
