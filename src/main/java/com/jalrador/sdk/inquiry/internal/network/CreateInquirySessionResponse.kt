/*
 * Models the session-creation reply: data holds an id and meta an access token, each read by its
 * own adapter.
 */
package com.jalrador.sdk.inquiry.internal.network

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal class CreateInquirySessionResponse(
  val data: Data,
  val meta: Meta
) {
  @JsonClass(generateAdapter = true)
  class Meta(
    val accessToken: String
  )

  @JsonClass(generateAdapter = true)
  class Data(
    val id: String
  )
}
