/*
 * Converts the data object of a created inquiry, which holds only the new inquiry's id. The id
 * must be present and non-null; every other member is skipped, so extra server fields do not break
 * reading.
 */
package com.jalrador.sdk.inquiry.internal.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Reads and writes CreateInquiryResponse.Data in the form of the generated adapters beside it.
 */
internal class CreateInquiryResponse_DataJsonAdapter(moshi: Moshi) : JsonAdapter<CreateInquiryResponse.Data>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id")

  private val idAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

  override fun toString(): String = "GeneratedJsonAdapter(CreateInquiryResponse.Data)"

  override fun fromJson(reader: JsonReader): CreateInquiryResponse.Data {
    var id: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null id throws at once, because the id is non-null.
        0 -> id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An object with no id, such as {}, fails here after the object ends.
    return CreateInquiryResponse.Data(id ?: throw Util.missingProperty("id", "id", reader))
  }

  override fun toJson(writer: JsonWriter, value: CreateInquiryResponse.Data?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    idAdapter.toJson(writer, value.id)
    writer.endObject()
  }
}
