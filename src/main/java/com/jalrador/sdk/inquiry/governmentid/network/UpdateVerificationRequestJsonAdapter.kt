/*
 * Converts the outer request object to and from JSON with a single "data" key. The nested value
 * goes to the Data adapter, which is obtained from Moshi at construction. Reading and writing both
 * handle one object level and pass the inner value through unchanged.
 */
package com.jalrador.sdk.inquiry.governmentid.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class UpdateVerificationRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<UpdateVerificationRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("data")

  private val dataAdapter: JsonAdapter<UpdateVerificationRequest.Data> =
      moshi.adapter(UpdateVerificationRequest.Data::class.java, emptySet(), "data")

  public override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("UpdateVerificationRequest").append(')') }

  public override fun fromJson(reader: JsonReader): UpdateVerificationRequest {
    var data: UpdateVerificationRequest.Data? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the index of a known key in options, or -1 for any other key, so
      // unknown keys are skipped instead of causing a failure.
      when (reader.selectName(options)) {
        0 -> {
          data = dataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data", "data", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A "data" key that is present but null already failed at the unexpectedNull check, so here
    // only a missing key fails.
    return UpdateVerificationRequest(
        data = data ?: throw Util.missingProperty("data", "data", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: UpdateVerificationRequest?): Unit {
    if (value_ == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("data")
    dataAdapter.toJson(writer, value_.data)
    writer.endObject()
  }
}
