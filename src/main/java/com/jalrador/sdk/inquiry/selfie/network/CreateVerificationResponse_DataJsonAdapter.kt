/*
 * Maps CreateVerificationResponse.Data to and from {"id": "..."}, reading and writing the value
 * with Moshi's String adapter. The id is mandatory: a null id throws unexpectedNull while reading,
 * an absent one throws missingProperty once the object ends, and any other keys are skipped.
 */
package com.jalrador.sdk.inquiry.selfie.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CreateVerificationResponse_DataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CreateVerificationResponse.Data>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "id")

  override fun toString(): String = "GeneratedJsonAdapter(${"CreateVerificationResponse.Data"})"

  override fun fromJson(reader: JsonReader): CreateVerificationResponse.Data {
    var id: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // For example {"id": null} fails here and reports the field name and JSON path.
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For {"id":"abc","x":2} the loop skips x and this returns Data(id = "abc").
    return CreateVerificationResponse.Data(
        id = id ?: throw Util.missingProperty("id", "id", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: CreateVerificationResponse.Data?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.endObject()
  }
}
