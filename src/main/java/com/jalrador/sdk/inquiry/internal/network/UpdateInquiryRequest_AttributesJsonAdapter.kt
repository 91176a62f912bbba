/*
 * Converts the attributes of an inquiry update, which hold only an optional country code. Reading
 * skips unknown names and never fails on a missing or null countryCode.
 */
package com.jalrador.sdk.inquiry.internal.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Reads and writes UpdateInquiryRequest.Attributes in the form of the generated adapters beside it.
 */
class UpdateInquiryRequest_AttributesJsonAdapter(moshi: Moshi) : JsonAdapter<UpdateInquiryRequest.Attributes>() {
  private val options: JsonReader.Options = JsonReader.Options.of("countryCode")

  private val countryCodeAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "countryCode")

  override fun toString(): String = "GeneratedJsonAdapter(UpdateInquiryRequest.Attributes)"

  override fun fromJson(reader: JsonReader): UpdateInquiryRequest.Attributes {
    var countryCode: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null and an absent countryCode both leave the value null, and neither is an
        // error.
        0 -> countryCode = countryCodeAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The result is built even from an empty object, with a null country code.
    return UpdateInquiryRequest.Attributes(countryCode)
  }

  override fun toJson(writer: JsonWriter, value: UpdateInquiryRequest.Attributes?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("countryCode")
    countryCodeAdapter.toJson(writer, value.countryCode)
    writer.endObject()
  }
}
