/*
 * Converts UpdateInquiryRequest to and from a JSON object whose single required field "data" is
 * handed to the UpdateInquiryRequest.Data adapter from Moshi.
 */
package com.jalrador.sdk.inquiry.internal.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class UpdateInquiryRequestJsonAdapter(moshi: Moshi) : JsonAdapter<UpdateInquiryRequest>()
    {
  private val options: JsonReader.Options = JsonReader.Options.of("data")

  private val dataAdapter: JsonAdapter<UpdateInquiryRequest.Data> =
      moshi.adapter(UpdateInquiryRequest.Data::class.java, emptySet(), "data")

  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("UpdateInquiryRequest").append(')')
      }

  override fun fromJson(reader: JsonReader): UpdateInquiryRequest {
    var data: UpdateInquiryRequest.Data? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          data = dataAdapter.fromJson(reader)
          // An explicit null and a missing "data" both throw, so a decoded request always holds a
          // non-null data object; if "data" appears twice, the later value replaces the earlier
          // one.
          if (data == null) {
              throw Util.unexpectedNull("data", "data", reader)
          }
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()

    return UpdateInquiryRequest(
        data = data ?: throw Util.missingProperty("data", "data", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: UpdateInquiryRequest?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }

    // Output is always {"data": ...}, with the inner object written by the Data adapter.
    writer.beginObject()
    writer.name("data")
    dataAdapter.toJson(writer, value.data)
    writer.endObject()
  }
}
