package com.jalrador.sdk.inquiry.basic.network

import com.squareup.moshi.JsonClass

/**
 * The entered basic details: {"data": {"attributes": {"nameFirst": ..., ...}}}, with only the
 * fields that have a value.
 */
@JsonClass(generateAdapter = true)
class UpdateVerificationRequest(val data: Data) {
  @JsonClass(generateAdapter = true)
  class Data(val attributes: Map<String, String>)

  companion object {
    fun create(basicForm: BasicForm): UpdateVerificationRequest = UpdateVerificationRequest(
      Data(
        listOf(
          "countryCode" to basicForm.countryCode,
          "birthdate" to basicForm.birthdate,
          "nameFirst" to basicForm.firstName,
          "nameMiddle" to basicForm.middleName,
          "nameLast" to basicForm.lastName,
          "addressStreet1" to basicForm.street1,
          "addressStreet2" to basicForm.street2,
          "addressCity" to basicForm.city,
          "addressSubdivision" to basicForm.subdivision,
          "addressPostalCode" to basicForm.postal
        ).mapNotNull { (key, value) -> value?.let { key to it } }.toMap()
      )
    )
  }
}
