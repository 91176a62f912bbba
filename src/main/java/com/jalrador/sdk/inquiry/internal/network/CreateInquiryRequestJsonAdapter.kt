/*
 * Converts CreateInquiryRequest to and from JSON, wrapping what the Data adapter reads or writes
 * in a single "data" member. Unknown members are skipped on reading, and the data member is
 * required in both directions.
 */
package com.jalrador.sdk.inquiry.internal.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Reads and writes CreateInquiryRequest in the form of the generated adapters beside it.
 */
class CreateInquiryRequestJsonAdapter(moshi: Moshi) : JsonAdapter<CreateInquiryRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("data")

  private val dataAdapter: JsonAdapter<CreateInquiryRequest.Data> = moshi.adapter(CreateInquiryRequest.Data::class.java, emptySet(), "data")

  override fun toString(): String = "GeneratedJsonAdapter(CreateInquiryRequest)"

  override fun fromJson(reader: JsonReader): CreateInquiryRequest {
    var data: CreateInquiryRequest.Data? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for data throws at once rather than being stored, because the property is
        // non-null.
        0 -> data = dataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data", "data", reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An object without a data member, such as {}, fails here after the reader has finished it.
    return CreateInquiryRequest(data ?: throw Util.missingProperty("data", "data", reader))
  }

  override fun toJson(writer: JsonWriter, value: CreateInquiryRequest?) {
    // Passing null throws before anything is written, so the writer is left untouched.
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    dataAdapter.toJson(writer, value.data)
    writer.endObject()
  }
}
