package com.jalrador.sdk.inquiry.internal.network

import com.squareup.moshi.JsonClass

/**
 * Moves the inquiry past its current step, with the country picked when that step is the country
 * selection: {"data": {"attributes": {"countryCode": "US"}, "type": "inquiry"}}
 */
@JsonClass(generateAdapter = true)
class UpdateInquiryRequest(val data: Data) {
  @JsonClass(generateAdapter = true)
  class Data(
    val attributes: Attributes,
    val type: String = "inquiry"
  )

  @JsonClass(generateAdapter = true)
  class Attributes(val countryCode: String?)

  companion object {
    fun create(countryCode: String?) = UpdateInquiryRequest(Data(Attributes(countryCode)))
  }
}
