/*
 * Reads and writes CreateInquirySessionResponse.Data as a JSON object whose one string field is
 * id. Parsing loops over the names: id goes through the shared string adapter, and unknown names
 * are skipped with their values. The Data is built only after the object ends.
 */
package com.jalrador.sdk.inquiry.internal.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class CreateInquirySessionResponse_DataJsonAdapter(moshi: Moshi) :
    JsonAdapter<CreateInquirySessionResponse.Data>() {
  /**
   * Index 0 in these options is id; every other name gives -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      kotlin.collections.emptySet(), "id")

  public override fun toString(): String = buildString(55) {
      append("GeneratedJsonAdapter(").append("CreateInquirySessionResponse.Data").append(')') }

  public override fun fromJson(reader: JsonReader): CreateInquirySessionResponse.Data {
    var id: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            // A present-but-null id throws unexpectedNull straight away.
            id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipName must come before skipValue so the reader moves past both the unknown key and
          // its value, whatever its nesting.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // With an input of {} the loop never sets id, and this throws missingProperty.
    return CreateInquirySessionResponse.Data(
        id = id ?: throw Util.missingProperty("id", "id", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: CreateInquirySessionResponse.Data?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.endObject()
  }
}
