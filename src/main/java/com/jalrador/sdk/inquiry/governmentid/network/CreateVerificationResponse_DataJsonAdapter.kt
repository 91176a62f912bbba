/*
 * Converts CreateVerificationResponse.Data to and from a JSON object with the required keys "id"
 * and "attributes". The id goes through Moshi's String adapter and the attributes go through the
 * Attributes adapter. Reading fills each local variable and then checks that both are present
 * before constructing the object.
 */
package com.jalrador.sdk.inquiry.governmentid.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class CreateVerificationResponse_DataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CreateVerificationResponse.Data>() {
  /**
   * selectName returns each key's index in this list, so the order here must match the 0 and 1
   * branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "attributes")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val attributesAdapter: JsonAdapter<CreateVerificationResponse.Attributes> =
      moshi.adapter(CreateVerificationResponse.Attributes::class.java, emptySet(), "attributes")

  override fun toString(): String = "GeneratedJsonAdapter(" +
      "CreateVerificationResponse.Data" + ")"

  override fun fromJson(reader: JsonReader): CreateVerificationResponse.Data {
    var id: String? = null
    var attributes: CreateVerificationResponse.Attributes? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Keys may arrive in any order, and a repeated key overwrites the earlier value.
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> attributes = attributesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("attributes",
            "attributes", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The id check runs first, so if both keys are missing the error names "id".
    return CreateVerificationResponse.Data(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        attributes = attributes ?: throw Util.missingProperty("attributes", "attributes", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: CreateVerificationResponse.Data?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    // Writing always emits "id" before "attributes", whatever order the keys were read in.
    writer.name("attributes")
    attributesAdapter.toJson(writer, value.attributes)
    writer.endObject()
  }
}
