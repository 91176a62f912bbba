/*
 * Models the create-verification request, whose defaults let CreateVerificationRequest() nest an
 * empty Attributes inside Data with no arguments.
 */
package com.jalrador.sdk.inquiry.selfie.network

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal class CreateVerificationRequest(
    val data: Data = Data()
) {
    @JsonClass(generateAdapter = true)
    class Data(
        val attributes: Attributes = Attributes()
    )

    @JsonClass(generateAdapter = true)
    class Attributes
}
