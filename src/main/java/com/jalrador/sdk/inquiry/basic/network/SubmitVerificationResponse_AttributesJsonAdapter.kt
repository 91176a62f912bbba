/*
 * Converts between JSON and the Attributes type, which holds only a status string. The string
 * adapter is obtained once from Moshi at construction and used for both reading and writing, and
 * unknown keys are skipped, so extra attributes in the reply don't break parsing.
 */
package com.jalrador.sdk.inquiry.basic.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class SubmitVerificationResponse_AttributesJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SubmitVerificationResponse.Attributes>() {
  private val options: JsonReader.Options = JsonReader.Options.of("status")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "status")

  override fun toString(): String = buildString(59) {
      append("GeneratedJsonAdapter(").append("SubmitVerificationResponse.Attributes")
      .append(')') }

  override fun fromJson(reader: JsonReader): SubmitVerificationResponse.Attributes {
    var status: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            // status
            status = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status",
                "status", reader)
          }
        -1 -> {
            // Unknown name, skip it.
            reader.skipName()
            reader.skipValue()
          }
      }
    }
    reader.endObject()
    return SubmitVerificationResponse.Attributes(
        status = status ?: throw Util.missingProperty("status", "status", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: SubmitVerificationResponse.Attributes?) {
    // A null value is rejected rather than written as JSON null.
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("status")
    stringAdapter.toJson(writer, value.status)
    writer.endObject()
  }
}
