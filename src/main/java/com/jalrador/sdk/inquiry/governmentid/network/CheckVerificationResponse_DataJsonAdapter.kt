/*
 * Converts a single Data record to and from JSON. The id and type fields share one String adapter,
 * and attributes are handed to their own adapter, which the Moshi instance supplies. fromJson
 * collects the three fields in any order and drops keys it does not know. After the object closes,
 * it builds the record or throws for the first field that is missing. toJson always writes all
 * three fields in a fixed order.
 */
package com.jalrador.sdk.inquiry.governmentid.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class CheckVerificationResponse_DataJsonAdapter(moshi: Moshi) :
    JsonAdapter<CheckVerificationResponse.Data>() {

  /**
   * Positions 0 to 2 must line up with the when branches below. Reordering this list without
   * changing the branches would put values into the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "type", "attributes")

  /**
   * The "id" label goes only into error messages from this adapter. The same instance also reads
   * "type".
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "id")

  private val attributesAdapter: JsonAdapter<CheckVerificationResponse.Attributes> =
      moshi.adapter<CheckVerificationResponse.Attributes>(CheckVerificationResponse.Attributes::class.java,
      emptySet(), "attributes")

  override fun toString(): String = "GeneratedJsonAdapter(" + "CheckVerificationResponse.Data" +
      ")"


  override fun fromJson(reader: JsonReader): CheckVerificationResponse.Data {
    var id: String? = null
    var type: String? = null
    var attributes: CheckVerificationResponse.Attributes? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            // A JSON null for id throws unexpectedNull rather than leaving id unset.
            id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        }
        1 -> {
            type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
        }
        2 -> {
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
    // Missing fields are checked in the order id, type, attributes, so an empty object reports
    // "id".
    return CheckVerificationResponse.Data(id ?: throw Util.missingProperty("id", "id", reader),
        type ?: throw Util.missingProperty("type", "type", reader), attributes ?:
        throw Util.missingProperty("attributes", "attributes", reader))
  }

  override fun toJson(writer: JsonWriter, value: CheckVerificationResponse.Data?) {
    // Writing a null record needs the nullSafe wrapper. Called directly, this method rejects null.
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.name("type")
    stringAdapter.toJson(writer, value.type)
    writer.name("attributes")
    attributesAdapter.toJson(writer, value.attributes)
    writer.endObject()
  }
}
