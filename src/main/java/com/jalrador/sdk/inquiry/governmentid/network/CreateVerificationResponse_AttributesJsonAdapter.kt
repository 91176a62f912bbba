/*
 * Converts CreateVerificationResponse.Attributes to and from a JSON object whose only required key
 * is "countryCode", read and written as a string through Moshi's String adapter. Any other keys
 * are skipped when reading and are never written.
 */
package com.jalrador.sdk.inquiry.governmentid.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class CreateVerificationResponse_AttributesJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CreateVerificationResponse.Attributes>() {
  private val options: JsonReader.Options = JsonReader.Options.of("countryCode")

  /**
   * The last argument only names the property in error messages; it does not select the JSON key.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "countryCode")

  override fun toString(): String = "GeneratedJsonAdapter(" +
      "CreateVerificationResponse.Attributes" + ")"

  override fun fromJson(reader: JsonReader): CreateVerificationResponse.Attributes {
    var countryCode: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null value throws immediately, while a non-string value fails inside the String
        // adapter.
        0 -> countryCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("countryCode",
            "countryCode", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An object lacking "countryCode", such as {}, ends the loop with countryCode still null and
    // throws missingProperty here.
    return CreateVerificationResponse.Attributes(
        countryCode = countryCode ?: throw Util.missingProperty("countryCode", "countryCode",
            reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: CreateVerificationResponse.Attributes?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("countryCode")
    stringAdapter.toJson(writer, value.countryCode)
    writer.endObject()
  }
}
