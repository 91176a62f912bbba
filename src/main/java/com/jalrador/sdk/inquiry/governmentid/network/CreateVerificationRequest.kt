/*
 * Request body for creating a verification, nested as data.attributes.captureMethod, where every
 * level defaults so that CreateVerificationRequest() sends captureMethod "live".
 */
package com.jalrador.sdk.inquiry.governmentid.network

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal class CreateVerificationRequest(val data: Data = Data()) {
    @JsonClass(generateAdapter = true)
    internal class Data(val attributes: Attributes = Attributes())

    @JsonClass(generateAdapter = true)
    internal class Attributes(val captureMethod: String = "live")
}
