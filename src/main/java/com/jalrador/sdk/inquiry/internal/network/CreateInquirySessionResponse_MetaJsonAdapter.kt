/*
 * Maps CreateInquirySessionResponse.Meta to and from a JSON object holding one string,
 * accessToken. fromJson reads names in a loop, takes accessToken through the string adapter, skips
 * everything else and then closes the object. The Meta is built only at the end, so absence and
 * explicit null give different errors. toJson writes the single field back.
 */
package com.jalrador.sdk.inquiry.internal.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class CreateInquirySessionResponse_MetaJsonAdapter(moshi: Moshi) :
    JsonAdapter<CreateInquirySessionResponse.Meta>() {
  /**
   * accessToken is option 0; selectName yields -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("accessToken")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      kotlin.collections.emptySet(), "accessToken")

  public override fun toString(): String = buildString(55) {
      append("GeneratedJsonAdapter(").append("CreateInquirySessionResponse.Meta").append(')') }

  public override fun fromJson(reader: JsonReader): CreateInquirySessionResponse.Meta {
    var accessToken: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            // For {"accessToken": null} this throws unexpectedNull rather than waiting for the
            // missing-property check.
            accessToken = stringAdapter.fromJson(reader) ?:
                throw Util.unexpectedNull("accessToken", "accessToken", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the value as well as the name keeps the reader aligned on the next key, even
          // for nested values.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For {"other": 1} the loop skips everything, accessToken stays null, and missingProperty is
    // thrown.
    return CreateInquirySessionResponse.Meta(
        accessToken = accessToken ?: throw Util.missingProperty("accessToken", "accessToken",
            reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: CreateInquirySessionResponse.Meta?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("accessToken")
    stringAdapter.toJson(writer, value.accessToken)
    writer.endObject()
  }
}
