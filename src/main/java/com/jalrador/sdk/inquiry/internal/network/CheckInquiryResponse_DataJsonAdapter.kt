/*
 * Converts the data object of a checked inquiry, which pairs the inquiry id with its attributes.
 * The attributes are parsed by the Attributes adapter from Moshi, so one read here descends
 * through the whole nested object. Both members are required: a null value fails as soon as it is
 * read, and a missing one fails after the object ends.
 */
package com.jalrador.sdk.inquiry.internal.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Reads and writes CheckInquiryResponse.Data in the form of the generated adapters beside it.
 */
internal class CheckInquiryResponse_DataJsonAdapter(moshi: Moshi) : JsonAdapter<CheckInquiryResponse.Data>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "attributes")

  private val idAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

  private val attributesAdapter: JsonAdapter<CheckInquiryResponse.Attributes> = moshi.adapter(CheckInquiryResponse.Attributes::class.java, emptySet(), "attributes")

  override fun toString(): String = "GeneratedJsonAdapter(CheckInquiryResponse.Data)"

  override fun fromJson(reader: JsonReader): CheckInquiryResponse.Data {
    var id: String? = null
    var attributes: CheckInquiryResponse.Attributes? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // selectName returns 0 for id and 1 for attributes, their positions in options; -1 means
        // any other name.
        0 -> id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> attributes = attributesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("attributes", "attributes", reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The id is checked before attributes, so when both are absent the error names id.
    return CheckInquiryResponse.Data(id ?: throw Util.missingProperty("id", "id", reader),
        attributes ?: throw Util.missingProperty("attributes", "attributes", reader))
  }

  override fun toJson(writer: JsonWriter, value: CheckInquiryResponse.Data?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    idAdapter.toJson(writer, value.id)
    writer.name("attributes")
    attributesAdapter.toJson(writer, value.attributes)
    writer.endObject()
  }
}
