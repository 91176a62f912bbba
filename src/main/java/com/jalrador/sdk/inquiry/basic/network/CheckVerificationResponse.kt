/*
 * Models the check response as data with an id and attributes holding a status; Moshi generates
 * each class's adapter.
 */
package com.jalrador.sdk.inquiry.basic.network

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class CheckVerificationResponse(
    val data: Data,
) {
    @JsonClass(generateAdapter = true)
    class Data(
        val id: String,
        val attributes: Attributes,
    )

    @JsonClass(generateAdapter = true)
    class Attributes(val status: String)
}
