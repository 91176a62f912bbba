/*
 * Converts the JSON object holding a verification's "id" and "attributes" into
 * CheckVerificationResponse.Data and back, using Moshi. Reading matches each key against a fixed
 * options list and passes the value to a String or Attributes adapter taken from the same Moshi
 * instance. Any other key is skipped, and Data is built only after the object closes. Both fields
 * are required: a JSON null or an absent key raises an error that names the field.
 */
package com.jalrador.sdk.inquiry.basic.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("ClassName", "RedundantVisibilityModifier")
public class CheckVerificationResponse_DataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CheckVerificationResponse.Data>() {
  /**
   * fromJson's when branches depend on this index order: 0 is "id" and 1 is "attributes".
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "attributes")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val attributesAdapter: JsonAdapter<CheckVerificationResponse.Attributes> =
      moshi.adapter(CheckVerificationResponse.Attributes::class.java, emptySet(), "attributes")

  override fun toString(): String = buildString(52) {
      append("GeneratedJsonAdapter(").append("CheckVerificationResponse.Data").append(')') }

  override fun fromJson(reader: JsonReader): CheckVerificationResponse.Data {
    var id: String? = null
    var attributes: CheckVerificationResponse.Attributes? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns -1 for any name not in options, so unknown keys go to the skip branch.
      when (reader.selectName(options)) {
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> attributes = attributesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("attributes", "attributes",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key that never appeared leaves its local null, which is reported as a missing property
    // rather than an unexpected null.
    return CheckVerificationResponse.Data(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        attributes = attributes ?: throw Util.missingProperty("attributes", "attributes", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: CheckVerificationResponse.Data?) {
    if (value == null) {
      // A null Data is refused; callers that need null output must wrap this adapter.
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
