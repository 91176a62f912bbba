/*
 * Gson request body holding one delivery id under the key delivery_uuid.
 */
package com.jalnolin.android.courier.model

import com.google.gson.annotations.SerializedName

class UjetPayloadRequest(
        @SerializedName("delivery_uuid")
        val delivery_uuid: String
)
