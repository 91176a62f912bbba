/*
 * Holds the parsed response, a status string nested under data and attributes; each class has its
 * own Moshi adapter.
 */
package com.jalrador.sdk.inquiry.phone.network

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal class GenerateConfirmationCodeResponse(
    val data: Data
) {
    @JsonClass(generateAdapter = true)
    internal class Data(val attributes: Attributes)

    @JsonClass(generateAdapter = true)
    internal class Attributes(val status: String)
}
