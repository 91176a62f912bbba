/*
 * Models the JSON body that submits an SMS confirmation code, nested as
 * data.attributes.confirmationCode.
 */
package com.jalrador.sdk.inquiry.phone.network

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class SubmitConfirmationCodeRequest(
  val data: Data
) {

  @JsonClass(generateAdapter = true)
  class Data(
    val attributes: Attributes
  )

  @JsonClass(generateAdapter = true)
  class Attributes(
    /**
     * Confirmation code for the verification.
     */
    val confirmationCode: String,
  )

  companion object {
    /**
     * Wraps a bare code in both layers, so "123456" becomes
     * {"data":{"attributes":{"confirmationCode":"123456"}}}.
     */
    fun create(confirmationCode: String): SubmitConfirmationCodeRequest {
      return SubmitConfirmationCodeRequest(
        Data(
          Attributes(
            confirmationCode
          )
        )
      )
    }
  }
}
