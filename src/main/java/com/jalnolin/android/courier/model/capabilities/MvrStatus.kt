/*
 * Enumerates status values that Gson reads and writes as the lowercase strings given in each
 * @SerializedName annotation.
 */
package com.jalnolin.android.courier.model.capabilities

import com.google.gson.annotations.SerializedName

enum class MvrStatus {
    @SerializedName("not_submitted")
    NOT_SUBMITTED,

    @SerializedName("submitted")
    SUBMITTED,

    @SerializedName("issue")
    ISSUE,

    @SerializedName("denied")
    DENIED,

    @SerializedName("approved")
    APPROVED
}
