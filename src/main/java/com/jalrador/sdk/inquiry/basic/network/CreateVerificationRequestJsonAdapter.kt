/*
 * Converts CreateVerificationRequest to and from a JSON object with a single "data" key, passing
 * the value to Moshi's Data adapter. The class gives data a default, so reading records in a
 * bitmask whether the key appeared. It then builds the object through Kotlin's defaults-aware
 * constructor, which is found by reflection once and cached.
 */
package com.jalrador.sdk.inquiry.basic.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CreateVerificationRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CreateVerificationRequest>() {
  @Volatile
  private var constructorRef: Constructor<CreateVerificationRequest>? = null

  private val options: JsonReader.Options = JsonReader.Options.of("data")

  private val dataAdapter: JsonAdapter<CreateVerificationRequest.Data> =
      moshi.adapter(CreateVerificationRequest.Data::class.java, emptySet(), "data")

  override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("CreateVerificationRequest").append(')') }

  override fun fromJson(reader: JsonReader): CreateVerificationRequest {
    var data: CreateVerificationRequest.Data? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          data = dataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data", "data", reader)
          // mask0 starts with all bits set, meaning every parameter uses its default. Reading
          // "data" clears bit 0: -1 becomes -2, so the parsed value is used.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    val localConstructor: Constructor<CreateVerificationRequest> = this.constructorRef ?:
        CreateVerificationRequest::class.java.getDeclaredConstructor(
            CreateVerificationRequest.Data::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // With no "data" key, data is null and bit 0 stays set, so Data() is used; the trailing null
    // fills the marker parameter.
    return localConstructor.newInstance(
        data,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value: CreateVerificationRequest?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    dataAdapter.toJson(writer, value.data)
    writer.endObject()
  }
}
