/*
 * Models a response with one required primary record and a required list of included records, each
 * holding an id, a type and status attributes.
 */
package com.jalrador.sdk.inquiry.governmentid.network

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal class CheckVerificationResponse(val data: Data, val included: List<Data>) {
  @JsonClass(generateAdapter = true)
  internal class Data(
    val id: String,
    val type: String,
    val attributes: Attributes
  )

  @JsonClass(generateAdapter = true)
  internal class Attributes(
    val status: String,
    val entityConfidenceReasons: List<String>? = emptyList()
  )
}
