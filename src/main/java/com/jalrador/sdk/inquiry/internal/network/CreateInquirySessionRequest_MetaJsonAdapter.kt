/*
 * Converts CreateInquirySessionRequest.Meta to and from a one-field JSON object, inquiryId, with a
 * Moshi string adapter handling the value. Reading keeps that field, skips any other names and
 * builds Meta once the object closes. Writing emits only that field.
 */
package com.jalrador.sdk.inquiry.internal.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class CreateInquirySessionRequest_MetaJsonAdapter(moshi: Moshi) :
    JsonAdapter<CreateInquirySessionRequest.Meta>() {
  /**
   * selectName returns 0 for inquiryId, the only entry, and -1 for any other name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("inquiryId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      kotlin.collections.emptySet(), "inquiryId")

  public override fun toString(): String = buildString(54) {
      append("GeneratedJsonAdapter(").append("CreateInquirySessionRequest.Meta").append(')') }

  public override fun fromJson(reader: JsonReader): CreateInquirySessionRequest.Meta {
    var inquiryId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            // An explicit JSON null fails here instead of counting as absent; if the key repeats,
            // the last value wins.
            inquiryId = stringAdapter.fromJson(reader) ?:
                throw Util.unexpectedNull("inquiryId", "inquiryId", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // This runs only after endObject, so an inquiryId that never appeared is reported as missing
    // rather than as null.
    return CreateInquirySessionRequest.Meta(
        inquiryId = inquiryId ?: throw Util.missingProperty("inquiryId", "inquiryId", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: CreateInquirySessionRequest.Meta?) {
    // A null value is rejected; to write null, wrap this adapter with nullSafe().
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("inquiryId")
    stringAdapter.toJson(writer, value.inquiryId)
    writer.endObject()
  }
}
