/*
 * Models the nested verification-submission reply: data holds an id and attributes, which hold a
 * status string.
 */
package com.jalrador.sdk.inquiry.basic.network

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal class SubmitVerificationResponse(val data: Data) {
  @JsonClass(generateAdapter = true) class Data(val id: String, val attributes: Attributes)
  @JsonClass(generateAdapter = true) class Attributes(val status: String)
}
