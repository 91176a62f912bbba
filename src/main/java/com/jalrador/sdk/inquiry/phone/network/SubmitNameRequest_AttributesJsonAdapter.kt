/*
 * Reads and writes the name attributes object with the two string members "nameFirst" and
 * "nameLast". One String adapter from Moshi serves both members. Reading sends each recognized
 * name, by its index in options, to that adapter and skips unknown names. Writing emits the
 * members in the fixed order nameFirst then nameLast. Both values are required: a JSON null throws
 * at once, and a member never seen throws once the object is closed.
 */
package com.jalrador.sdk.inquiry.phone.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class SubmitNameRequest_AttributesJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SubmitNameRequest.Attributes>() {
  /**
   * Index 0 is nameFirst and index 1 is nameLast; the branches in fromJson depend on this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("nameFirst", "nameLast")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "nameFirst")

  override fun toString(): String = buildString(50) {
      append("GeneratedJsonAdapter(").append("SubmitNameRequest.Attributes").append(')') }

  override fun fromJson(reader: JsonReader): SubmitNameRequest.Attributes {
    var nameFirst: String? = null
    var nameLast: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> nameFirst = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("nameFirst",
            "nameFirst", reader)
        1 -> nameLast = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("nameLast",
            "nameLast", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If both names are absent, the error names nameFirst, because it is checked first.
    return SubmitNameRequest.Attributes(
        nameFirst = nameFirst ?: throw Util.missingProperty("nameFirst", "nameFirst", reader),
        nameLast = nameLast ?: throw Util.missingProperty("nameLast", "nameLast", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: SubmitNameRequest.Attributes?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("nameFirst")
    stringAdapter.toJson(writer, value.nameFirst)
    writer.name("nameLast")
    stringAdapter.toJson(writer, value.nameLast)
    writer.endObject()
  }
}
