/*
 * Response body model: a data object holding one string id, with both classes marked for Moshi
 * adapters.
 */
package com.jalrador.sdk.inquiry.selfie.network

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class CreateVerificationResponse(val data: Data) {
  @JsonClass(generateAdapter = true)
  class Data(val id: String)
}
