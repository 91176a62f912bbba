/*
 * Request body whose every field has a default, so SubmitVerificationRequest() serializes through
 * its adapters as {"data":{"attributes":{}}}.
 */
package com.jalrador.sdk.inquiry.selfie.network

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal class SubmitVerificationRequest(
    val data: Data = Data()
) {
    @JsonClass(generateAdapter = true)
    class Data(
        val attributes: Attributes = Attributes()
    )

    @JsonClass(generateAdapter = true)
    class Attributes
}
