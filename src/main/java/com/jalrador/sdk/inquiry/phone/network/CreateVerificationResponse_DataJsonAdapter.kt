/*
 * Parses and writes CreateVerificationResponse.Data, which holds only the verification "id"
 * string. Reading ignores every other key and requires "id" to be present and non-null, so the
 * outer response adapter always receives a usable id or an exception. Writing emits just that one
 * key.
 */
package com.jalrador.sdk.inquiry.phone.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CreateVerificationResponse_DataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CreateVerificationResponse.Data>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  /**
   * A capacity of 53 is the length of the text: 21 characters for the prefix, 31 for the name and
   * 1 for the parenthesis.
   */
  override fun toString(): String = buildString(53) {
      append("GeneratedJsonAdapter(").append("CreateVerificationResponse.Data").append(')')
    }

  override fun fromJson(reader: JsonReader): CreateVerificationResponse.Data {
    var id: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          id = stringAdapter.fromJson(reader)
          if (id == null) {
            // A null id is rejected as it is read. An absent id is caught after the loop instead.
            throw Util.unexpectedNull("id", "id", reader)
          }
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Fields other than id, such as any further attributes, are skipped whole.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Input {"id":"x"} gives Data(id = "x"), while {} throws a missing-property error naming "id".
    return CreateVerificationResponse.Data(
        id = id ?: throw Util.missingProperty("id", "id", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: CreateVerificationResponse.Data?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.endObject()
  }
}
