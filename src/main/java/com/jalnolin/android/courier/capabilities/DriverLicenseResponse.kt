/*
 * Gson-mapped license validation result; the presenter treats a false flag as a rejected field.
 */
package com.jalnolin.android.courier.capabilities

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class DriverLicenseResponse(@SerializedName("dl_number") @Expose val dlNumber: Boolean,
                            @SerializedName("dl_state") @Expose val dlState: Boolean)
