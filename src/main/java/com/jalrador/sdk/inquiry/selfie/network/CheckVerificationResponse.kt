/*
 * Holds the parsed check-verification reply, where data carries an id and attributes carries the
 * status string, all required.
 */
package com.jalrador.sdk.inquiry.selfie.network

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal class CheckVerificationResponse(
    val data: Data
) {
    @JsonClass(generateAdapter = true)
    class Data(
        val id: String,
        val attributes: Attributes
    )

    @JsonClass(generateAdapter = true)
    class Attributes(
        val status: String
    )
}
