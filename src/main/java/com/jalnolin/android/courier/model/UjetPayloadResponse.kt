/*
 * Gson response body whose only field is read from the JSON key token.
 */
package com.jalnolin.android.courier.model

import com.google.gson.annotations.SerializedName

class UjetPayloadResponse(
        @SerializedName("token")
        val token: String
)
