/*
 * Response model whose only content is the id string nested under data.
 */
package com.jalrador.sdk.inquiry.selfie.network

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal class SubmitVerificationResponse(
    val data: Data
) {
    @JsonClass(generateAdapter = true)
    class Data(
        val id: String
    )
}
