/*
 * Reads and writes CreateVerificationRequest.Attributes, which has no properties, as a JSON
 * object. Reading accepts any object and skips every key, because the options list is empty, then
 * returns a new Attributes. Writing always emits {}.
 */
package com.jalrador.sdk.inquiry.basic.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@Suppress("ClassName", "RedundantVisibilityModifier")
public class CreateVerificationRequest_AttributesJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CreateVerificationRequest.Attributes>() {
  private val options: JsonReader.Options = JsonReader.Options.of()

  override fun toString(): String = buildString(58) {
      append("GeneratedJsonAdapter(").append("CreateVerificationRequest.Attributes").append(')')
      } 

  override fun fromJson(reader: JsonReader): CreateVerificationRequest.Attributes {
    reader.beginObject()
    while (reader.hasNext()) {
      // With no options, selectName can only return -1, so every name is skipped.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return CreateVerificationRequest.Attributes(
    )
  }

  override fun toJson(writer: JsonWriter, value: CreateVerificationRequest.Attributes?) {
    if (value == null) {
      // Null input is refused; wrapping in nullSafe lets null be written.
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.endObject()
  }
}
