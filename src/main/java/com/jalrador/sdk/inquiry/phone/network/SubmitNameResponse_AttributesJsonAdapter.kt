/*
 * Converts a JSON object with one "status" string to and from SubmitNameResponse.Attributes using
 * Moshi. The String adapter is resolved once from the Moshi instance at construction and reused
 * for every read and write. Reading skips any other names and fails if status is null or absent.
 * Writing emits only the status field and refuses a null Attributes.
 */
package com.jalrador.sdk.inquiry.phone.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.jalrador.sdk.inquiry.phone.network.SubmitNameResponse.Attributes

/**
 * [JsonAdapter] for [SubmitNameResponse.Attributes].
 */
class SubmitNameResponse_AttributesJsonAdapter(moshi: Moshi) : JsonAdapter<Attributes?>() {
  /**
   * [Options] for this [SubmitNameResponse.Attributes]'s properties.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("status")
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(
      String::class.java,
      emptySet(), "status"
  )

  public override fun toString(): String {
    return buildString(51) {
      append("GeneratedJsonAdapter(").append("SubmitNameResponse.Attributes").append(')')
    }
  }

  public override fun fromJson(reader: JsonReader): Attributes {
    var status_: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName gives 0 for "status", the only entry in options, and -1 for every other name.
      when (reader.selectName(options)) {
        0 -> status_ = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "status", "status", reader
        )
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue consumes the whole value, including nested objects or arrays, so the reader
          // stays on the next name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing status throws here, after the loop, while an explicit JSON null was already
    // rejected inside it.
    return Attributes(
        status = status_ ?: throw Util.missingProperty("status", "status", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: Attributes?) {
    // Null is rejected rather than written as JSON null; wrapping the adapter with nullSafe()
    // handles null before this method runs.
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("status")
    stringAdapter.toJson(writer, value.status)
    writer.endObject()
  }
}
