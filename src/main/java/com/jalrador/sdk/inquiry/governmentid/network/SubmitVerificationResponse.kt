/*
 * Holds the parsed reply: a required data object that carries a required id string.
 */
package com.jalrador.sdk.inquiry.governmentid.network

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal class SubmitVerificationResponse(
    val data: Data,
) {
    @JsonClass(generateAdapter = true)
    internal class Data(
        val id: String,
    )
}
