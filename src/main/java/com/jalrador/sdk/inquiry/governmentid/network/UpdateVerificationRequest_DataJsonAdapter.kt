/*
 * Reads and writes the middle layer of the request, an object whose only known key is
 * "attributes". The inner object goes to the Attributes adapter from Moshi. This adapter is
 * reached through the outer request adapter's data field.
 */
package com.jalrador.sdk.inquiry.governmentid.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class UpdateVerificationRequest_DataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<UpdateVerificationRequest.Data>() {
  private val options: JsonReader.Options = JsonReader.Options.of("attributes")

  private val attributesAdapter: JsonAdapter<UpdateVerificationRequest.Attributes> =
      moshi.adapter(UpdateVerificationRequest.Attributes::class.java, emptySet(), "attributes")

  public override fun toString(): String = buildString(52) {
      append("GeneratedJsonAdapter(").append("UpdateVerificationRequest.Data").append(')') }

  public override fun fromJson(reader: JsonReader): UpdateVerificationRequest.Data {
    var attributes: UpdateVerificationRequest.Attributes? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Keys other than "attributes" return -1, and their whole values are skipped, so extra
      // fields in the input are tolerated.
      when (reader.selectName(options)) {
        0 -> {
          attributes = attributesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("attributes",
              "attributes", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An absent "attributes" key raises missingProperty. An explicit null has already thrown
    // above, so Data always gets a non-null value.
    return UpdateVerificationRequest.Data(
        attributes = attributes ?: throw Util.missingProperty("attributes", "attributes", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: UpdateVerificationRequest.Data?): Unit {
    // A null Data is rejected instead of being written as JSON null. Allowing it would need the
    // adapter to be wrapped with nullSafe.
    if (value_ == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("attributes")
    attributesAdapter.toJson(writer, value_.attributes)
    writer.endObject()
  }
}
