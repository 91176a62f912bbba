/*
 * Body of a created inquiry; only the new inquiry's id under data is read.
 */
package com.jalrador.sdk.inquiry.internal.network

import com.squareup.moshi.JsonClass

/** The created inquiry: {"data": {"id": ...}}. */
@JsonClass(generateAdapter = true)
internal class CreateInquiryResponse(val data: Data) {
  @JsonClass(generateAdapter = true)
  class Data(val id: String)
}
