/*
 * Converts CreateVerificationResponse to and from a JSON object whose one required key, "data", is
 * parsed by the Data adapter obtained from Moshi. There are no defaults, so the instance is built
 * directly once the object is read.
 */
package com.jalrador.sdk.inquiry.governmentid.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class CreateVerificationResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CreateVerificationResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("data")

  private val dataAdapter: JsonAdapter<CreateVerificationResponse.Data> =
      moshi.adapter(CreateVerificationResponse.Data::class.java, emptySet(), "data")

  override fun toString(): String = "GeneratedJsonAdapter(" +
      "CreateVerificationResponse" + ")"

  override fun fromJson(reader: JsonReader): CreateVerificationResponse {
    var data: CreateVerificationResponse.Data? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null fails here with unexpectedNull, which is distinct from the
        // missingProperty error raised when the key is absent; if "data" repeats, the last value
        // wins.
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
    // Only absence reaches this check, because a present key always assigns a non-null value or
    // throws.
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
    // Writing always emits "data", since the property is non-null.
    dataAdapter.toJson(writer, value.data)
    writer.endObject()
  }
}
