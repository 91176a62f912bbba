/*
 * Reads and writes CreateVerificationRequest as the JSON object {"data": ...}, passing the nested
 * value to the adapter Moshi supplies for CreateVerificationRequest.Data. fromJson walks the
 * object's names, stores data and records in a bitmask which parameters were seen, then builds the
 * result through a reflected constructor that takes that mask, so unset parameters fall back to
 * their Kotlin defaults; toJson always writes the "data" key.
 */
package com.jalrador.sdk.inquiry.selfie.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class CreateVerificationRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CreateVerificationRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("data")

  private val dataAdapter: JsonAdapter<CreateVerificationRequest.Data> =
      moshi.adapter(CreateVerificationRequest.Data::class.java, emptySet(), "data")

  @Volatile
  private var constructorRef: Constructor<CreateVerificationRequest>? = null

  override fun toString(): String = "GeneratedJsonAdapter(${"CreateVerificationRequest"})"

  override fun fromJson(reader: JsonReader): CreateVerificationRequest {
    var data: CreateVerificationRequest.Data? = null
    // Each set bit marks a constructor parameter as absent so its default applies; -1 starts with
    // every parameter marked absent.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          data = dataAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("data", "data", reader)
          // Clears bit 0 to record that data was supplied; if "data" never appears the mask stays
          // -1.
          mask0 = mask0 and 0xfffffffeL.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The constructor lookup runs once and is cached in the volatile field; two threads racing
    // here would both look up the same constructor and store equal results.
    val localConstructorRef = this.constructorRef
        ?: CreateVerificationRequest::class.java.getDeclaredConstructor(CreateVerificationRequest.Data::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it }
    return localConstructorRef.newInstance(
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
