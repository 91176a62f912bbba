/*
 * Reads and writes CreateVerificationRequest.Attributes, which has no fields: fromJson consumes
 * one object, skipping every name and value inside it, and returns a new Attributes, while toJson
 * writes an empty object {}.
 */
package com.jalrador.sdk.inquiry.selfie.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class CreateVerificationRequest_AttributesJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CreateVerificationRequest.Attributes>() {
  /**
   * With no names listed, selectName returns -1 for every key, so the loop below only skips.
   */
  private val options: JsonReader.Options = JsonReader.Options.of()

  override fun toString(): String = "GeneratedJsonAdapter(${"CreateVerificationRequest.Attributes"})"

  override fun fromJson(reader: JsonReader): CreateVerificationRequest.Attributes {
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return CreateVerificationRequest.Attributes(
    )
  }

  override fun toJson(writer: JsonWriter, value: CreateVerificationRequest.Attributes?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.endObject()
  }
}
