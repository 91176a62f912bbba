/*
 * Converts UpdateVerificationRequest to and from a JSON object with one key, "data". The nested
 * payload goes to the Moshi adapter for UpdateVerificationRequest.Data, so this class only frames
 * the outer object, and both directions use the same key.
 */
package com.jalrador.sdk.inquiry.basic.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class UpdateVerificationRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<UpdateVerificationRequest>() {
  /**
   * selectName returns 0 for "data" and -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("data")

  private val dataAdapter: JsonAdapter<UpdateVerificationRequest.Data> =
      moshi.adapter(UpdateVerificationRequest.Data::class.java, emptySet(),
      "data")

  /**
   * Capacity 47 equals the string's length: 21 for the prefix, 25 for the name and 1 for the
   * parenthesis.
   */
  override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("UpdateVerificationRequest").append(')') }

  override fun fromJson(reader: JsonReader): UpdateVerificationRequest {
    var data: UpdateVerificationRequest.Data? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // data
          data = dataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data", "data",
              reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A repeated "data" key keeps the last value. An absent one throws here, after the whole
    // object has been read.
    return UpdateVerificationRequest(
        data = data ?: throw Util.missingProperty("data", "data", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: UpdateVerificationRequest?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("data")
    dataAdapter.toJson(writer, value.`data`)
    writer.endObject()
  }
}
