/*
 * Request model where data and attributes both have defaults, so SubmitVerificationRequest() is
 * written as {"data":{"attributes":{}}}.
 */
package com.jalrador.sdk.inquiry.basic.network

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class SubmitVerificationRequest(
  internal val data: Data = Data()
) {

  @JsonClass(generateAdapter = true)
  class Data(
    val attributes: Attributes = Attributes()
  )

  @JsonClass(generateAdapter = true)
  class Attributes
}
