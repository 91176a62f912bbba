/*
 * Parses and writes CreateVerificationResponse as {"data": {...}}, delegating the nested object to
 * the adapter Moshi returns for CreateVerificationResponse.Data. Unlike the request adapters, it
 * calls the primary constructor directly with no default mask, so data is required and a missing
 * or null value fails rather than defaulting.
 */
package com.jalrador.sdk.inquiry.selfie.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CreateVerificationResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CreateVerificationResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("data")

  private val dataAdapter: JsonAdapter<CreateVerificationResponse.Data> =
      moshi.adapter(CreateVerificationResponse.Data::class.java, emptySet(), "data")

  override fun toString(): String = "GeneratedJsonAdapter(${"CreateVerificationResponse"})"

  override fun fromJson(reader: JsonReader): CreateVerificationResponse {
    var data: CreateVerificationResponse.Data? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for "data" throws unexpectedNull at once; a repeated "data" key overwrites
        // the earlier value.
        0 -> data = dataAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("data", "data", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If "data" never appeared, missingProperty throws here after the object is closed, so parsing
    // {} or {"other":1} fails.
    return CreateVerificationResponse(
        data = data ?: throw Util.missingProperty("data", "data", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: CreateVerificationResponse?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    dataAdapter.toJson(writer, value.data)
    writer.endObject()
  }
}
