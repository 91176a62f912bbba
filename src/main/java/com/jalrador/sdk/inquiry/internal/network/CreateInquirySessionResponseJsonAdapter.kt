/*
 * Converts CreateInquirySessionResponse, which has two required members, data and meta, each
 * parsed by its own adapter from Moshi. Reading accepts them in either order and skips unknown
 * names; writing emits data and then meta.
 */
package com.jalrador.sdk.inquiry.internal.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Reads and writes CreateInquirySessionResponse in the form of the generated adapters beside it.
 */
internal class CreateInquirySessionResponseJsonAdapter(moshi: Moshi) : JsonAdapter<CreateInquirySessionResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("data", "meta")

  private val dataAdapter: JsonAdapter<CreateInquirySessionResponse.Data> = moshi.adapter(CreateInquirySessionResponse.Data::class.java, emptySet(), "data")

  private val metaAdapter: JsonAdapter<CreateInquirySessionResponse.Meta> = moshi.adapter(CreateInquirySessionResponse.Meta::class.java, emptySet(), "meta")

  override fun toString(): String = "GeneratedJsonAdapter(CreateInquirySessionResponse)"

  override fun fromJson(reader: JsonReader): CreateInquirySessionResponse {
    var data: CreateInquirySessionResponse.Data? = null
    var meta: CreateInquirySessionResponse.Meta? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // selectName returns 0 for data and 1 for meta, their positions in options; a null value
        // for either throws at once.
        0 -> data = dataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data", "data", reader)
        1 -> meta = metaAdapter.fromJson(reader) ?: throw Util.unexpectedNull("meta", "meta", reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The data member is checked before meta, so when both are missing the error names data.
    return CreateInquirySessionResponse(data ?: throw Util.missingProperty("data", "data", reader),
        meta ?: throw Util.missingProperty("meta", "meta", reader))
  }

  override fun toJson(writer: JsonWriter, value: CreateInquirySessionResponse?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    dataAdapter.toJson(writer, value.data)
    writer.name("meta")
    // The meta member is written after data, the same order in which options lists them.
    metaAdapter.toJson(writer, value.meta)
    writer.endObject()
  }
}
