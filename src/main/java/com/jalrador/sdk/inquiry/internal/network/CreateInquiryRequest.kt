/*
 * Request body for creating an inquiry; the template, environment and optional account, reference
 * and note sit inside data.attributes, and type defaults to inquiry.
 */
package com.jalrador.sdk.inquiry.internal.network

import com.squareup.moshi.JsonClass

/**
 * Creates an inquiry from a template:
 * {"data": {"attributes": {"templateId": ..., "environment": ..., ...}, "type": "inquiry"}}
 */
@JsonClass(generateAdapter = true)
class CreateInquiryRequest(val data: Data) {
  @JsonClass(generateAdapter = true)
  class Data(
    val attributes: Attributes,
    val type: String = "inquiry"
  )

  @JsonClass(generateAdapter = true)
  class Attributes(
    val templateId: String,
    val environment: String,
    val accountId: String? = null,
    val referenceId: String? = null,
    val note: String? = null
  )

  companion object {
    /**
     * Takes referenceId before accountId but passes accountId first, which is the order of the
     * Attributes constructor, so each ID lands under its own name.
     */
    fun create(
      templateId: String,
      environment: String,
      referenceId: String?,
      accountId: String?,
      note: String?
    ) = CreateInquiryRequest(Data(Attributes(templateId, environment, accountId, referenceId, note)))
  }
}
