/*
 * Response model with a required data object that holds a string id.
 */
package com.jalrador.sdk.inquiry.basic.network

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class CreateVerificationResponse(
  val data: Data
) {

  @JsonClass(generateAdapter = true)
  class Data(
    val id: String
  )
}
