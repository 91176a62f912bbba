package com.jalrador.sdk.inquiry.phone.network

import com.squareup.moshi.JsonClass

/**
 * Encodes as {"data":{"attributes":{"phoneNumber":"..."}}}; every level is required.
 */
@JsonClass(generateAdapter = true)
internal class GenerateConfirmationCodeRequest(
    val data: Data
) {
    @JsonClass(generateAdapter = true)
    internal class Data(val attributes: Attributes)

    @JsonClass(generateAdapter = true)
    internal class Attributes(val phoneNumber: String)
}
