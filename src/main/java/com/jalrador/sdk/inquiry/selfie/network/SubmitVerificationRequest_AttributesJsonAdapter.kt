/*
 * Reads and writes SubmitVerificationRequest.Attributes as an empty JSON object; because the type
 * has no properties, any members found in the input are discarded.
 */
package com.jalrador.sdk.inquiry.selfie.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class SubmitVerificationRequest_AttributesJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SubmitVerificationRequest.Attributes>() {
  /**
   * With no names registered, selectName returns -1 for every key, so each name and its value is
   * skipped.
   */
  private val options: JsonReader.Options = JsonReader.Options.of()

  override fun toString(): String = buildString(58) {
      append("GeneratedJsonAdapter(").append("SubmitVerificationRequest.Attributes")
      append(')') }

  override fun fromJson(reader: JsonReader): SubmitVerificationRequest.Attributes {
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
    // Returns a fresh empty instance whatever the input object contained.
    return SubmitVerificationRequest.Attributes()
  }

  override fun toJson(writer: JsonWriter, value: SubmitVerificationRequest.Attributes?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Writes {} for any non-null value.
    writer.beginObject()
    writer.endObject()
  }
}
