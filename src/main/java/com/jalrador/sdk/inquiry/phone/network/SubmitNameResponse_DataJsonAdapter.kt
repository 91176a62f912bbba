/*
 * Converts a JSON object of the form {"attributes": {...}} to and from SubmitNameResponse.Data.
 * The nested object is read and written by whatever adapter Moshi returns for Attributes, resolved
 * once in the constructor. Unknown names are skipped, and a null or absent attributes value
 * throws. Writing emits only the attributes field and refuses a null Data.
 */
package com.jalrador.sdk.inquiry.phone.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.jalrador.sdk.inquiry.phone.network.SubmitNameResponse.Attributes
import com.jalrador.sdk.inquiry.phone.network.SubmitNameResponse.Data

/**
 * [JsonAdapter] for [SubmitNameResponse.Data].
 */
class SubmitNameResponse_DataJsonAdapter(moshi: Moshi) : JsonAdapter<Data?>() {
  /**
   * [Options] for this [SubmitNameResponse.Data]'s properties.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("attributes")
  private val attributesAdapter: JsonAdapter<Attributes> = moshi.adapter(
      Attributes::class.java,
      emptySet(), "attributes"
  )

  public override fun toString(): String {
    return buildString(45) {
      append("GeneratedJsonAdapter(").append("SubmitNameResponse.Data").append(')')
    }
  }

  public override fun fromJson(reader: JsonReader): Data {
    var attributes_: Attributes? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for attributes fails here with unexpectedNull, so attributes_ stays null
        // only when the name never appeared.
        0 -> attributes_ = attributesAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "attributes", "attributes", reader
        )
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both calls are needed: skipName drops the unmatched name and skipValue drops its
          // value, however deeply nested.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The field is non-null by this point, or missingProperty has thrown with the reader's path.
    return Data(
        attributes = attributes_ ?: throw Util.missingProperty("attributes", "attributes", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: Data?) {
    // Nullable in the signature only to match JsonAdapter<Data?>; a real null must go through
    // nullSafe().
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("attributes")
    attributesAdapter.toJson(writer, value.attributes)
    writer.endObject()
  }
}
