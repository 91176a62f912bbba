/*
 * Converts SubmitNameRequest to and from a JSON object whose only recognized member is "data",
 * passing the inner object to a Data adapter fetched from Moshi at construction. Unknown members
 * are skipped when reading. A null or absent "data" ends the read with an exception rather than
 * yielding a request without data. Writing needs a non-null value and emits exactly one member.
 */
package com.jalrador.sdk.inquiry.phone.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class SubmitNameRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SubmitNameRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("data")

  private val dataAdapter: JsonAdapter<SubmitNameRequest.Data> =
      moshi.adapter<SubmitNameRequest.Data>(SubmitNameRequest.Data::class.java, emptySet(), "data")

  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("SubmitNameRequest").append(')') }

  /**
   * For example, {"data":{...},"extra":1} reads the data and ignores "extra" through the -1
   * branch.
   */
  override fun fromJson(reader: JsonReader): SubmitNameRequest {
    var data: SubmitNameRequest.Data? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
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
    return SubmitNameRequest(
        data = data ?: throw Util.missingProperty("data", "data", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: SubmitNameRequest?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    dataAdapter.toJson(writer, value.data)
    writer.endObject()
  }
}
