package com.jalrador.sdk.inquiry.basic.network

import com.squareup.moshi.JsonClass

/**
 *
 * Example:
 * {
 *   "data": {
 *     "attributes": {
 *     }
 *   }
 * }
 */
@JsonClass(generateAdapter = true)
@Suppress("unused")
public class CreateVerificationRequest(
  internal val data: Data = Data()
) {
  /**
   * With these defaults a no-argument request serializes as data holding an empty attributes
   * object.
   */
  @JsonClass(generateAdapter = true)
  public class Data(val attributes: Attributes = Attributes())

  // TODO: Check if this needs to be standardized
  @JsonClass(generateAdapter = true)
  public class Attributes
}
