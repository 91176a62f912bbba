/*
 * Request body for creating a verification, nested as data then attributes; built with no
 * arguments, it carries countryCode "US".
 */
package com.jalrador.sdk.inquiry.phone.network

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class CreateVerificationRequest(val data: Data = Data()) {
    @JsonClass(generateAdapter = true)
    class Data(val attributes: Attributes = Attributes())

    @JsonClass(generateAdapter = true)
    class Attributes(val countryCode: String = "US")
}
