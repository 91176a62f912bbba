/*
 * Converts between JSON and the Data type, reading an id string and a nested attributes object
 * that it passes to the Attributes adapter from Moshi. Keys may arrive in any order; each match
 * records its value in a local, and the object is built only once the closing brace is read.
 * Writing always emits id before attributes.
 */
package com.jalrador.sdk.inquiry.basic.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class SubmitVerificationResponse_DataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SubmitVerificationResponse.Data>() {
  /**
   * The order of names sets the indexes selectName returns: 0 for id, 1 for attributes.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "attributes")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "id")

  private val attributesAdapter: JsonAdapter<SubmitVerificationResponse.Attributes> =
      moshi.adapter<SubmitVerificationResponse.Attributes>(
      SubmitVerificationResponse.Attributes::class.java, emptySet(), "attributes")

  override fun toString(): String = buildString(53) {
      append("GeneratedJsonAdapter(").append("SubmitVerificationResponse.Data").append(')')
      }

  override fun fromJson(reader: JsonReader): SubmitVerificationResponse.Data {
    var id: String? = null
    var attributes: SubmitVerificationResponse.Attributes? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            // id
            id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                reader)
          }
        1 -> {
            // attributes
            attributes = attributesAdapter.fromJson(reader) ?:
                throw Util.unexpectedNull("attributes", "attributes", reader)
          }
        -1 -> {
            // Unknown name, skip it.
            reader.skipName()
            // skipValue consumes the whole value, nested or not, so the loop resumes at the next
            // key.
            reader.skipValue()
          }
      }
    }
    reader.endObject()
    // If both keys are absent, only the id failure is reported, since it is checked first.
    return SubmitVerificationResponse.Data(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        attributes = attributes ?: throw Util.missingProperty("attributes", "attributes", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: SubmitVerificationResponse.Data?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.name("attributes")
    attributesAdapter.toJson(writer, value.attributes)
    writer.endObject()
  }
}
