/*
 * Lists the kinds of identity document and maps each one to its JSON name, an Android string
 * resource, a display label and its protobuf counterpart.
 */
package com.jalnolin.android.courier.model

import com.google.gson.annotations.SerializedName
import com.jalnolin.android.courier.R
import messages.fleet.Fleet

enum class IdIssuanceType {

    @SerializedName("state_id")
    STATE_ID,

    @SerializedName("drivers_license")
    DRIVERS_LICENSE,

    @SerializedName("passport")
    PASSPORT,

    @SerializedName("unknown")
    UNKNOWN;

    /**
     * Each when here is an expression with no else branch, so a new constant will not compile
     * until all three mappings handle it.
     */
    fun toStringResource(): Int {
        return when (this) {
            STATE_ID -> R.string.id_issuance_type_state_id
            DRIVERS_LICENSE -> R.string.id_issuance_type_drivers_license
            PASSPORT -> R.string.id_issuance_type_passport
            UNKNOWN -> R.string.id_issuance_type_unknown
        }
    }

    /**
     * This replaces the constant name in string templates, so IdDocument.toString shows these
     * labels; name still returns the constant.
     */
    override fun toString(): String {
        return when (this) {
            STATE_ID -> "State ID"
            DRIVERS_LICENSE -> "Driver's License"
            PASSPORT -> "Passport"
            UNKNOWN -> "Unknown"
        }
    }

    fun toProtobuf(): Fleet.IdDocument.IssuanceType {
        return when (this) {
            STATE_ID -> Fleet.IdDocument.IssuanceType.STATE_ID
            // The protobuf constant is spelled DRIVERS_LICENCE.
            DRIVERS_LICENSE -> Fleet.IdDocument.IssuanceType.DRIVERS_LICENCE
            PASSPORT -> Fleet.IdDocument.IssuanceType.PASSPORT
            UNKNOWN -> Fleet.IdDocument.IssuanceType.UNKNOWN
        }
    }
}
