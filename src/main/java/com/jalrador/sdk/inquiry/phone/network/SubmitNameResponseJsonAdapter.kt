/*
 * Converts SubmitNameResponse to and from a JSON object keyed by "data", with a Data adapter from
 * Moshi handling the nested object that holds the status. Reading ignores members other than
 * "data" and throws when "data" is null or absent, so a parsed response always carries data.
 * Writing rejects a null value and emits the single "data" member.
 */
package com.jalrador.sdk.inquiry.phone.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class SubmitNameResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SubmitNameResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("data")

  private val dataAdapter: JsonAdapter<SubmitNameResponse.Data> =
      moshi.adapter<SubmitNameResponse.Data>(SubmitNameResponse.Data::class.java, emptySet(), "data")

  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("SubmitNameResponse").append(')') }

  override fun fromJson(reader: JsonReader): SubmitNameResponse {
    var data: SubmitNameResponse.Data? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit {"data":null} throws here, while omitting "data" throws only after the
        // object is closed.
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
    return SubmitNameResponse(
        data = data ?: throw Util.missingProperty("data", "data", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: SubmitNameResponse?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    dataAdapter.toJson(writer, value.data)
    writer.endObject()
  }
}
