/*
 * Converts SubmitVerificationRequest to and from JSON with a single "data" key, handing the nested
 * object to the Data adapter that Moshi supplies. Reading records in a bitmask which constructor
 * parameters were seen. It then builds the object through a cached reflective constructor, so an
 * absent "data" falls back to its Kotlin default.
 */
package com.jalrador.sdk.inquiry.selfie.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

internal class SubmitVerificationRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SubmitVerificationRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("data")

  private val dataAdapter: JsonAdapter<SubmitVerificationRequest.Data> =
      moshi.adapter<SubmitVerificationRequest.Data>(SubmitVerificationRequest.Data::class.java,
      emptySet(), "data")

  override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("SubmitVerificationRequest").append(')') }

  override fun fromJson(reader: JsonReader): SubmitVerificationRequest {
    var data: SubmitVerificationRequest.Data? = null

    // Bit 0 set means "data" was not read, so the constructor applies its default. Clearing it
    // turns -1 into -2, which tells the constructor to use the passed value.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A repeated "data" key overwrites the earlier value, and a null result throws.
          data = dataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data", "data",
              reader)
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
    // Reflectively invoke the synthetic defaults constructor
    val localConstructor: Constructor<SubmitVerificationRequest> =
        this.constructorRef ?:
        SubmitVerificationRequest::class.java.getDeclaredConstructor(SubmitVerificationRequest.Data::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
      this.constructorRef = it }
    // The trailing null fills the marker parameter; data can be null here only while bit 0 is
    // still set.
    return localConstructor.newInstance(
        data,
        mask0,
        null)
  }

  override fun toJson(writer: JsonWriter, value: SubmitVerificationRequest?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    dataAdapter.toJson(writer, value.data)
    writer.endObject()
  }

  @Volatile
  private var constructorRef: Constructor<SubmitVerificationRequest>? = null
}
