package com.jalrador.sdk.inquiry.internal.network

import com.squareup.moshi.JsonClass

/**
 * The inquiry as it stands: its status, the next step to run, and the fields it has collected
 * (nameFirst, nameMiddle, nameLast, birthdate as yyyy-MM-dd, addressStreet1, addressStreet2,
 * addressCity, addressSubdivision, addressPostalCode, addressCountryCode).
 */
@JsonClass(generateAdapter = true)
internal class CheckInquiryResponse(val data: Data) {
  @JsonClass(generateAdapter = true)
  class Data(
    val id: String,
    val attributes: Attributes
  )

  @JsonClass(generateAdapter = true)
  class Attributes(
    val status: String,
    val nextStep: NextStep?,
    val fields: Map<String, String?>?
  )
}
