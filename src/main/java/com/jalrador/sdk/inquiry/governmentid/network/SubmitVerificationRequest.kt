/*
 * Models the request body, which serializes to {"data":{"attributes":{}}}; every level has a
 * default, so no arguments are needed.
 */
package com.jalrador.sdk.inquiry.governmentid.network

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal class SubmitVerificationRequest(
    val data: Data = Data()
) {

    @JsonClass(generateAdapter = true)
    internal class Data(
        val attributes: Attributes = Attributes()
    )

    @JsonClass(generateAdapter = true)
    internal class Attributes
}
