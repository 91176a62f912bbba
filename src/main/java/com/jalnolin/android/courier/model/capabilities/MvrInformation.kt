/*
 * Holds the insurance policy and driver license details passed to the background-check and
 * license-validation calls, with each property named for Gson by a snake_case JSON key and marked
 * @Expose.
 */
package com.jalnolin.android.courier.model.capabilities

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.util.Date

class MvrInformation {

    @SerializedName(value = "policy_holder") @Expose
    var policyHolder: String? = null

    @SerializedName(value = "policy_number") @Expose
    var policyNumber: String? = null

    @SerializedName(value = "insurance_provider") @Expose
    var insuranceProvider: String? = null

    @SerializedName(value = "dl_number") @Expose
    var driverLicenseNumber: String? = null

    @SerializedName(value = "dl_state") @Expose
    var driverLicenseState: String? = null

    /**
     * How these Date fields appear in JSON depends on the date format set on the Gson instance.
     */
    @SerializedName(value = "dl_exp_date") @Expose
    var driverLicenseExpDate: Date? = null

    @SerializedName(value = "insurance_exp_date") @Expose
    var insuranceExpDate: Date? = null
}
