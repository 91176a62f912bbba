/*
 * Holds a courier's account and application status as read from JSON, with Gson matching each
 * field and enum constant to the key in its SerializedName. Two helpers derive values from it:
 * whether the courier may go online, and the profile image as a Uri.
 */
package com.jalnolin.android.courier.model.accountstatus

import android.net.Uri

import com.google.gson.annotations.SerializedName
import com.jalnolin.android.courier.model.ImageResolution

import java.util.ArrayList

data class AccountStatus(
        /**
         * This is the important underlying status code for a user.
         */
        @SerializedName("account_status")
        val accountState: AccountState,

        @SerializedName("application_status")
        val applicationState: ApplicationState,

        @SerializedName("card")
        val card: Card,

        @SerializedName("message")
        val message: Message? = null,

        @SerializedName("checklist")
        val activationChecklist: ArrayList<ActivationChecklistItem>? = null,

        @SerializedName("new_account")
        val isNewAccount: Boolean = false,

        @SerializedName("profile_image")
        val profileImage: ImageResolution? = null,

        @SerializedName("pex_free_activation")
        val isPexNotRequired: Boolean = false,

        @SerializedName("phone_number")
        val phoneNumber: String?,

        @SerializedName("sms_verification_required")
        val isSmsVerificationRequired: Boolean = false
) {
    /** Courier is only able to go online if they are in Active state or if there is no message. */
    fun canCourierGoOnline(): Boolean {
        // Either condition is enough on its own. A SUSPENDED account with a null message returns
        // true, an INACTIVE account with a message returns false, and an ACTIVE account returns
        // true whatever the message.
        return accountState == AccountState.ACTIVE || message == null
    }

    fun getProfileImageUri(): Uri? {
        // Returns null when profileImage or its url is null; otherwise Uri.parse wraps the string
        // without validating it.
        return profileImage?.url?.let { Uri.parse(it) }
    }

    /**
     * Gson maps each lowercase JSON string to the constant carrying the same SerializedName value.
     */
    enum class AccountState {
        @SerializedName("inactive")
        INACTIVE,

        @SerializedName("active")
        ACTIVE,

        @SerializedName("closing")
        CLOSING,

        @SerializedName("suspended")
        SUSPENDED,

        @SerializedName("deactivated")
        DEACTIVATED
    }

    enum class ApplicationState {
        @SerializedName("approved")
        APPROVED,

        @SerializedName("closed")
        CLOSED,

        @SerializedName("open")
        OPEN,

        @SerializedName("rejected")
        REJECTED
    }
}
