/*
 * Response to creating a verification; only the id inside data is modelled.
 */
package com.jalrador.sdk.inquiry.phone.network

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class CreateVerificationResponse(val data: Data) {
    @JsonClass(generateAdapter = true)
    class Data(val id: String)
}
