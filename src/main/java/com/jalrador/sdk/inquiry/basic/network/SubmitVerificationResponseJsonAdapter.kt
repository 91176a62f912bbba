/*
 * Converts between JSON and SubmitVerificationResponse by reading and writing its single data
 * field, handing the nested object to a Data adapter obtained from the Moshi instance. Reading
 * walks every key of the object, keeps the last value seen for data and skips all others, then
 * builds the response after the object closes.
 */
package com.jalrador.sdk.inquiry.basic.network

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
      // selectName gives 0 for data and -1 for any key not in options.
      when (reader.selectName(options)) {
        0 -> {
            // data
            data =
                dataAdapter.fromJson(reader) ?:
                throw Util.unexpectedNull("data", "data", reader)
          }
        -1 -> {
            // Unknown name, skip it.
            reader.skipName()
            reader.skipValue()
          }
      }
    }
    reader.endObject()
    // A data key that never appeared fails here, after the whole object has been consumed.
    return SubmitVerificationResponse(
        data = data ?: throw Util.missingProperty("data", "data", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: SubmitVerificationResponse?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    dataAdapter.toJson(writer, value.data)
    writer.endObject()
  }
}
