/*
 * Parses and writes CreateVerificationResponse, whose single "data" object is required. Unlike the
 * request adapters there is no default to fall back on, so the object is built directly with its
 * constructor. A missing "data" key fails the parse, and so does a null one.
 */
package com.jalrador.sdk.inquiry.phone.network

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

  /**
   * A capacity of 48 is the length of the text: 21 characters for the prefix, 26 for the name and
   * 1 for the parenthesis.
   */
  override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("CreateVerificationResponse").append(')')
    }

  override fun fromJson(reader: JsonReader): CreateVerificationResponse {
    var data: CreateVerificationResponse.Data? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          data = dataAdapter.fromJson(reader)
          if (data == null) {
            // An explicit JSON null for "data" stops the parse immediately with Moshi's
            // unexpected-null error.
            throw Util.unexpectedNull("data", "data", reader)
          }
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Extra top-level fields in the response are ignored.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // This is reached only after the whole object has been consumed, so input {} fails here with a
    // missing-property error.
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
