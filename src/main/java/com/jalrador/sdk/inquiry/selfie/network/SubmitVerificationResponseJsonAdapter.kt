/*
 * Reads and writes SubmitVerificationResponse, whose "data" object is required. Unlike the request
 * adapters, it has no default to fall back on. The constructor is therefore called directly, and a
 * missing key raises an error instead of taking a reflective default.
 */
package com.jalrador.sdk.inquiry.selfie.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class SubmitVerificationResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SubmitVerificationResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("data")

  private val dataAdapter: JsonAdapter<SubmitVerificationResponse.Data> =
      moshi.adapter<SubmitVerificationResponse.Data>(SubmitVerificationResponse.Data::class.java,
      emptySet(), "data")

  override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("SubmitVerificationResponse").append(')') }

  override fun fromJson(reader: JsonReader): SubmitVerificationResponse {
    var data: SubmitVerificationResponse.Data? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A later duplicate "data" replaces an earlier one, and a null value throws.
        0 -> data = dataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data", "data",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Reaching this point without having read "data" throws through Util.missingProperty.
    return SubmitVerificationResponse(
        data = data ?: throw Util.missingProperty("data", "data", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: SubmitVerificationResponse?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // The data key is always written because the property is non-null.
    writer.name("data")
    dataAdapter.toJson(writer, value.data)
    writer.endObject()
  }
}
