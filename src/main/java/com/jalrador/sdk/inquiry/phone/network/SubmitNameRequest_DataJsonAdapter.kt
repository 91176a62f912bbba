/*
 * Converts SubmitNameRequest.Data to and from a JSON object whose one recognized member,
 * "attributes", is handled by the Attributes adapter obtained from Moshi. It sits between the
 * request adapter and the attributes adapter, so a full request reads and writes as three nested
 * objects. Unknown members are skipped, and a null or missing "attributes" throws instead of
 * producing Data.
 */
package com.jalrador.sdk.inquiry.phone.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class SubmitNameRequest_DataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SubmitNameRequest.Data>() {
  private val options: JsonReader.Options = JsonReader.Options.of("attributes")

  private val attributesAdapter: JsonAdapter<SubmitNameRequest.Attributes> =
      moshi.adapter<SubmitNameRequest.Attributes>(SubmitNameRequest.Attributes::class.java, emptySet(), "attributes")

  /**
   * Capacity 44 matches the label: 21 for "GeneratedJsonAdapter(", 22 for "SubmitNameRequest.Data"
   * and 1 for ")".
   */
  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("SubmitNameRequest.Data").append(')') }

  override fun fromJson(reader: JsonReader): SubmitNameRequest.Data {
    var attributes: SubmitNameRequest.Attributes? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit "attributes": null throws here, while a missing key throws only after the
        // loop ends.
        0 -> attributes = attributesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("attributes", "attributes", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return SubmitNameRequest.Data(
        attributes = attributes ?: throw Util.missingProperty("attributes", "attributes", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: SubmitNameRequest.Data?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("attributes")
    attributesAdapter.toJson(writer, value.attributes)
    writer.endObject()
  }
}
