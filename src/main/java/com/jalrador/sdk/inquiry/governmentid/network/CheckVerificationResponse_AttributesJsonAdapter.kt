/*
 * Converts the attributes object of a verification check response to
 * CheckVerificationResponse.Attributes and back. status is a required string and
 * entityConfidenceReasons is an optional list of strings. fromJson reads the object once, keeps
 * what each known name gave and skips other names. It then picks a constructor by whether the
 * reasons name appeared at all. toJson always writes both names, in a fixed order.
 */
package com.jalrador.sdk.inquiry.governmentid.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class CheckVerificationResponse_AttributesJsonAdapter(moshi: Moshi) :
    JsonAdapter<CheckVerificationResponse.Attributes>() {

  /**
   * Index 0 is status and 1 is entityConfidenceReasons. selectName returns these indexes, or -1
   * for any other name, whose value is then skipped.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("status", "entityConfidenceReasons")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "status")

  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "entityConfidenceReasons")

  override fun toString(): String = "GeneratedJsonAdapter(CheckVerificationResponse.Attributes)"

  override fun fromJson(reader: JsonReader): CheckVerificationResponse.Attributes {
    var status: String? = null
    var entityConfidenceReasons: List<String>? = null
    // The list keeps its default (empty) when the name is absent; an explicit null stays null.
    var reasonsSet = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for status fails at once, while an absent status fails only after the whole
        // object has been read.
        0 -> status = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status", reader)
        1 -> {
          entityConfidenceReasons = nullableListOfStringAdapter.fromJson(reader)
          reasonsSet = true
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    val checkedStatus = status ?: throw Util.missingProperty("status", "status", reader)
    // If the name was present, even as {"entityConfidenceReasons": null}, the two-argument
    // constructor is used and receives exactly what was read.
    return if (reasonsSet) {
      CheckVerificationResponse.Attributes(checkedStatus, entityConfidenceReasons)
    } else {
      CheckVerificationResponse.Attributes(checkedStatus)
    }
  }

  override fun toJson(writer: JsonWriter, value: CheckVerificationResponse.Attributes?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("status")
    stringAdapter.toJson(writer, value.status)
    writer.name("entityConfidenceReasons")
    nullableListOfStringAdapter.toJson(writer, value.entityConfidenceReasons)
    writer.endObject()
  }
}
