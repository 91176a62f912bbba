/*
 * Converts UpdateVerificationRequest.Data to and from a JSON object whose single "attributes" key
 * holds a string-to-string map. A Moshi adapter built for Map<String, String> reads and writes the
 * map itself. This class wraps that map in an object and checks that the key is present and not
 * null.
 */
package com.jalrador.sdk.inquiry.basic.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class UpdateVerificationRequest_DataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<UpdateVerificationRequest.Data>() {
  private val options: JsonReader.Options = JsonReader.Options.of("attributes")

  private val mapOfStringStringAdapter: JsonAdapter<Map<String, String>> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      String::class.java), emptySet(), "attributes")

  /**
   * Capacity 52 matches the output: 21 prefix characters, 30 for the nested name and 1
   * parenthesis.
   */
  override fun toString(): String = buildString(52) {
      append("GeneratedJsonAdapter(").append("UpdateVerificationRequest.Data").append(')') }

  override fun fromJson(reader: JsonReader): UpdateVerificationRequest.Data {
    var attributes: Map<String, String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // attributes
          attributes = mapOfStringStringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("attributes", "attributes", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipName before skipValue drops the unknown key and then its value, so extra fields
          // such as "id" are ignored.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return UpdateVerificationRequest.Data(
        attributes = attributes ?: throw Util.missingProperty("attributes", "attributes", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: UpdateVerificationRequest.Data?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("attributes")
    mapOfStringStringAdapter.toJson(writer, value.`attributes`)
    writer.endObject()
  }
}
