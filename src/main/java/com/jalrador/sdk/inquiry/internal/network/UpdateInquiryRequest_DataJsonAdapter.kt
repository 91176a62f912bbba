/*
 * Converts UpdateInquiryRequest.Data to and from a JSON object with a required "attributes" object
 * and a "type" string that the Kotlin class can default. Reading collects both values and records
 * in a bitmask whether "type" was present. It then calls the Data constructor that accepts this
 * mask, so the class default fills in a missing type. That constructor is found by reflection on
 * the first read and cached for later reads.
 */
package com.jalrador.sdk.inquiry.internal.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class UpdateInquiryRequest_DataJsonAdapter(moshi: Moshi) :
    JsonAdapter<UpdateInquiryRequest.Data>() {

  @Volatile
  private var constructorRef: Constructor<UpdateInquiryRequest.Data>? = null

  private val options: JsonReader.Options = JsonReader.Options.of("attributes",
      "type")

  private val attributesAdapter: JsonAdapter<UpdateInquiryRequest.Attributes> =
      moshi.adapter(UpdateInquiryRequest.Attributes::class.java, emptySet(), "attributes")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "type")

  override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("UpdateInquiryRequest.Data").append(')') }

  override fun fromJson(reader: JsonReader): UpdateInquiryRequest.Data {
    var attributes: UpdateInquiryRequest.Attributes? = null
    var type: String? = null
    // Every bit starts set, meaning "use the default" for each parameter; bit 1 belongs to type,
    // the second constructor parameter.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          attributes = attributesAdapter.fromJson(reader)
          if (attributes == null) {
              throw Util.unexpectedNull("attributes", "attributes", reader)
          }
        }
        1 -> {
          type = stringAdapter.fromJson(reader)
          if (type == null) {
              throw Util.unexpectedNull("type", "type", reader)
          }
          // Clear the default bit for "type" so the constructor uses the read value.
          mask0 = mask0 and 0xFFFFFFFD.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    val localConstructor: Constructor<UpdateInquiryRequest.Data> = this.constructorRef
        ?: UpdateInquiryRequest.Data::class.java.getDeclaredConstructor(
            UpdateInquiryRequest.Attributes::class.java, String::class.java,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it
        }
    // If "type" was read, mask0 is -1 and 0xFFFFFFFD, which is -3, so the read string is used; if
    // it was absent, mask0 stays -1, type is passed as null and the constructor applies the
    // default. The trailing null fills the marker parameter.
    return localConstructor.newInstance(
        attributes ?: throw Util.missingProperty("attributes", "attributes", reader),
        type,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value: UpdateInquiryRequest.Data?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("attributes")
    attributesAdapter.toJson(writer, value.attributes)
    writer.name("type")
    stringAdapter.toJson(writer, value.type)
    writer.endObject()
  }
}
