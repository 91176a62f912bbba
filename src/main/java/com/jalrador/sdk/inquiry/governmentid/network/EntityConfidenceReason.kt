package com.jalrador.sdk.inquiry.governmentid.network

/**
 * Why the verify server did not trust a government ID. The server's text form is [reason]; any
 * other or missing text reads as [UNKNOWN].
 */
enum class EntityConfidenceReason(val reason: String) {
  BLURRY("blurry"),
  GLARE("glare"),
  EXPIRED("expired"),
  UNSUPPORTED("unsupported"),
  UNKNOWN("unknown");

  companion object {
    fun fromString(reason: String?): EntityConfidenceReason =
      values().firstOrNull { it.reason == reason } ?: UNKNOWN
  }
}
