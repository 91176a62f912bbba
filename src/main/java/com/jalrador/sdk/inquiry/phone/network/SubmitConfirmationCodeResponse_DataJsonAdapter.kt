/*
 * Converts the Data wrapper of a confirmation-code response to and from a JSON object whose one
 * recognized member is "attributes". Reading walks the object's names, passes the "attributes"
 * value to a nested adapter obtained from Moshi, and skips every other name and value. A null or
 * absent "attributes" throws instead of building Data. Writing emits the same one-member object
 * through that nested adapter.
 */
package com.jalrador.sdk.inquiry.phone.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class SubmitConfirmationCodeResponse_DataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SubmitConfirmationCodeResponse.Data>() {
  /**
   * selectName returns 0 for "attributes" and -1 for any other name, which picks the branch in
   * fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("attributes")

  private val attributesAdapter: JsonAdapter<SubmitConfirmationCodeResponse.Attributes> =
      moshi.adapter<SubmitConfirmationCodeResponse.Attributes>(SubmitConfirmationCodeResponse.Attributes::class.java, emptySet(), "attributes")

  /**
   * Capacity 57 is the label's exact length: 21 for "GeneratedJsonAdapter(", 35 for the type name
   * and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(57) {
      append("GeneratedJsonAdapter(").append("SubmitConfirmationCodeResponse.Data").append(')') }

  override fun fromJson(reader: JsonReader): SubmitConfirmationCodeResponse.Data {
    var attributes: SubmitConfirmationCodeResponse.Attributes? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> attributes = attributesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("attributes", "attributes", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If "attributes" appears twice, only its last value is kept; an absent key is detected only
    // here, after the whole object is consumed.
    return SubmitConfirmationCodeResponse.Data(
        attributes = attributes ?: throw Util.missingProperty("attributes", "attributes", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: SubmitConfirmationCodeResponse.Data?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("attributes")
    attributesAdapter.toJson(writer, value.attributes)
    writer.endObject()
  }
}
