package com.jalrador.sdk.inquiry.internal.network

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class CreateInquirySessionRequest(
  val data: Data,
  val meta: Meta,
) {

  /**
   * The type defaults to "inquiry-session".
   */
  @JsonClass(generateAdapter = true)
  class Data(
    val type: String = "inquiry-session",
  )

  /**
   * The id of the associated inquiry.
   *
   * @param inquiryId Unique ID assigned to the inquiry.
   */
  @JsonClass(generateAdapter = true)
  class Meta constructor(
    val inquiryId: String,
  )

  companion object {
    /**
     * Builds a request whose data type keeps its default, with meta carrying inquiryId.
     */
    fun create(inquiryId: String) = CreateInquirySessionRequest(Data(), Meta(inquiryId))
  }
}
