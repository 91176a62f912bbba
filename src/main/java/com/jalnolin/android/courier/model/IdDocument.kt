/*
 * Models an identity document, built either from the attributes of an Inquiry response or from an
 * inquiry id alone, and answers age checks from its birth date. toProtobuf turns it into a
 * Fleet.IdDocument and leaves out subdivision. equals, hashCode and toString cover all seven
 * properties, subdivision included.
 */
package com.jalnolin.android.courier.model

import com.jalnolin.android.courier.retrofit.ProtobufHelper
import com.jalrador.sdk.inquiry.Inquiry
import java.util.Calendar
import java.util.Date
import messages.fleet.Fleet
import org.threeten.bp.LocalDate
import org.threeten.bp.Period

class IdDocument(
    val firstName: String,
    val lastName: String,
    val issuanceType: IdIssuanceType,
    val inquiryNumber: String,
    val expiration: Date?,
    val dob: Date?,
    /** @suppress This should not be serialized */
    @Transient
    val subdivision: String?
) {
    /**
     * A missing first or last name becomes an empty string. Issuance type is always UNKNOWN and
     * expiration always null here, whatever the response holds.
     */
    constructor(documentData: Inquiry.Response.Success.Attributes, inquiryId: String) :
            this(
                /* firstName = */ documentData.name?.first ?: "",
                /* lastName = */ documentData.name?.last ?: "",
                /* issuanceType = */ IdIssuanceType.UNKNOWN,
                /* inquiryNumber = */ inquiryId,
                /* expiration = */ null,
                /* dob = */ documentData.birthdate,
                /* subdivision = */ documentData.address?.subdivision
            )

    /**
     * Holds only the inquiry id. Because dob is null, isOver18 and isOver21 both return false.
     */
    constructor(inquiryId: String) :
            this(
                /* firstName = */ "",
                /* lastName = */ "",
                /* issuanceType = */ IdIssuanceType.UNKNOWN,
                /* inquiryNumber = */ inquiryId,
                /* expiration = */ null,
                /* dob = */ null,
                /* subdivision = */ null
            )

    val isOver21: Boolean
        get() = isOver(21)

    val isOver18: Boolean
        get() = isOver(18)

    private fun isOver(age: Int): Boolean {
        val now = LocalDate.now()
        val dob = Calendar.getInstance()
        // A null birth date ends the check with false before any date is built.
        dob.time = this.dob ?: return false

        // The Date is read in the default time zone. Calendar counts months from 0 and LocalDate
        // from 1, hence the + 1.
        val birthDate = LocalDate.of(
            dob[Calendar.YEAR],
            dob[Calendar.MONTH] + 1,
            dob[Calendar.DAY_OF_MONTH]
        )
        val period = Period.between(birthDate, now)
        // This is the same as years >= age. Someone whose 21st birthday is tomorrow has 20 whole
        // years, so isOver(21) is false; on the birthday 21 > 20 gives true.
        return period.years > age - 1
    }

    fun toProtobuf(): Fleet.IdDocument {
        return Fleet.IdDocument.newBuilder()
            .setFirstName(firstName)
            .setLastName(lastName)
            .setIssuanceType(issuanceType.toProtobuf())
            .setIssuanceNumber(inquiryNumber)
            .apply {
                // The two dates are set only when present, so a missing expiration or birth date
                // stays unset in the message.
                expiration?.let {
                    setIssuanceExpiration(ProtobufHelper.fromDate(it))
                }
                dob?.let {
                    setDateOfBirth(ProtobufHelper.fromDate(it))
                }
            }.build()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires the exact same class; the Date fields compare by their millisecond value.
        if (javaClass != other?.javaClass) return false

        other as IdDocument

        if (firstName != other.firstName) return false
        if (lastName != other.lastName) return false
        if (issuanceType != other.issuanceType) return false
        if (inquiryNumber != other.inquiryNumber) return false
        if (expiration != other.expiration) return false
        if (dob != other.dob) return false
        if (subdivision != other.subdivision) return false

        return true
    }

    override fun hashCode(): Int {
        var result = firstName.hashCode()
        result = 31 * result + lastName.hashCode()
        result = 31 * result + issuanceType.hashCode()
        result = 31 * result + inquiryNumber.hashCode()
        result = 31 * result + (expiration?.hashCode() ?: 0)
        result = 31 * result + (dob?.hashCode() ?: 0)
        result = 31 * result + (subdivision?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "IdDocument(firstName='$firstName', " +
                "lastName='$lastName', " +
                "issuanceType=$issuanceType, " +
                "inquiryNumber='$inquiryNumber', " +
                "expiration=$expiration, " +
                "dob=$dob, " +
                "subdivision=$subdivision)"
    }
}
