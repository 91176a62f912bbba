/*
 * Models the create-verification response body: a data object holding an id and attributes with a
 * country code.
 */
package com.jalrador.sdk.inquiry.governmentid.network

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class CreateVerificationResponse(val data: Data) {
  @JsonClass(generateAdapter = true)
  class Data(
    val id: String,
    val attributes: Attributes
  )

  @JsonClass(generateAdapter = true)
  class Attributes(val countryCode: String)
}
