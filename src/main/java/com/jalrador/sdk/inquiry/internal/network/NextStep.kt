/*
 * Describes a next step by its type string and an optional config, each of whose fields may also
 * be missing from the JSON.
 */
package com.jalrador.sdk.inquiry.internal.network

import com.squareup.moshi.JsonClass
import com.jalrador.sdk.inquiry.governmentid.network.Id

@JsonClass(generateAdapter = true)
internal class NextStep(@Suppress("CanBeParameter") val type: String,
  @Suppress("CanBeParameter") val config: Config?) {

  @JsonClass(generateAdapter = true)
  class Config(
    val requireSelfieMatch: String?,
    val enabledIdClassesByCountry: Map<String, List<Id>>?
  )
}
