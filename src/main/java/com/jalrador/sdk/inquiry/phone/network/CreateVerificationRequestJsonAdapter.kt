/*
 * Reads and writes a CreateVerificationRequest as a JSON object with one "data" key, and passes
 * the nested value to the Data adapter that Moshi supplies. While reading, fromJson records in a
 * bit mask whether "data" appeared. It then builds the result through the Kotlin default-argument
 * constructor, so an absent key falls back to Data().
 */
package com.jalrador.sdk.inquiry.phone.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CreateVerificationRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CreateVerificationRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("data")

  private val dataAdapter: JsonAdapter<CreateVerificationRequest.Data> =
      moshi.adapter(CreateVerificationRequest.Data::class.java, emptySet(), "data")

  @Volatile
  private var constructorRef: Constructor<CreateVerificationRequest>? = null

  /**
   * A capacity of 47 is the exact length of the text: 21 characters for the prefix, 25 for the
   * class name and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("CreateVerificationRequest").append(')')
    }

  override fun fromJson(reader: JsonReader): CreateVerificationRequest {
    var data: CreateVerificationRequest.Data? = null
    // All bits start set, which tells the constructor to use the default for every parameter.
    // Reading "data" clears bit 0 and leaves -2, so the constructor takes the parsed value
    // instead.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          data = dataAdapter.fromJson(reader)
          if (data == null) {
            // An explicit JSON null is rejected here rather than replaced by the default.
            throw Util.unexpectedNull("data", "data", reader)
          }
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unmatched keys are skipped together with their values. A repeated "data" key
          // overwrites the earlier one.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The reflective lookup runs once and is then cached. For input {} the mask stays -1, and the
    // result holds Data() with countryCode "US".
    val localConstructor: Constructor<CreateVerificationRequest> = this.constructorRef
        ?: CreateVerificationRequest::class.java.getDeclaredConstructor(CreateVerificationRequest.Data::class.java,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
    return localConstructor.newInstance(data, mask0, null)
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
