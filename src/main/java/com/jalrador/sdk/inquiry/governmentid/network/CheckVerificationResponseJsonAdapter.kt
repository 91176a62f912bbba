/*
 * Converts the response object to and from JSON with Moshi, handing each field to a child adapter
 * that the Moshi instance supplies at construction. fromJson reads the object in one pass, and the
 * position of each name in the options table picks the branch in the when block. Both fields are
 * required. An explicit JSON null fails at once, while a missing key fails only after the whole
 * object has been read.
 */
package com.jalrador.sdk.inquiry.governmentid.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class CheckVerificationResponseJsonAdapter(moshi: Moshi) : JsonAdapter<CheckVerificationResponse>() {

  /**
   * Index order matters: "data" must stay 0 and "included" 1 to match the branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("data", "included")

  private val dataAdapter: JsonAdapter<CheckVerificationResponse.Data> =
      moshi.adapter<CheckVerificationResponse.Data>(CheckVerificationResponse.Data::class.java,
      emptySet(), "data")

  private val listOfDataAdapter: JsonAdapter<List<CheckVerificationResponse.Data>> =
      moshi.adapter<List<CheckVerificationResponse.Data>>(Types.newParameterizedType(List::class.java,
      CheckVerificationResponse.Data::class.java), emptySet(), "included")

  override fun toString(): String = "GeneratedJsonAdapter(" + "CheckVerificationResponse" + ")"


  override fun fromJson(reader: JsonReader): CheckVerificationResponse {
    var data: CheckVerificationResponse.Data? = null
    var included: List<CheckVerificationResponse.Data>? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // If a key appears twice, the later value overwrites the earlier one.
      when (reader.selectName(options)) {
        0 -> {
            data = dataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data", "data", reader)
        }
        1 -> {
            included = listOfDataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("included",
                "included", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // An unknown key such as "meta" is skipped whole, including any nested value, so the
          // loop continues at the next name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For {"data":{...}} with no "included" key, this line throws missingProperty for "included".
    return CheckVerificationResponse(data ?: throw Util.missingProperty("data", "data", reader),
        included ?: throw Util.missingProperty("included", "included", reader))
  }

  override fun toJson(writer: JsonWriter, value: CheckVerificationResponse?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    dataAdapter.toJson(writer, value.data)
    writer.name("included")
    // A null list is never written here, because the included field has a non-null type.
    listOfDataAdapter.toJson(writer, value.included)
    writer.endObject()
  }
}
