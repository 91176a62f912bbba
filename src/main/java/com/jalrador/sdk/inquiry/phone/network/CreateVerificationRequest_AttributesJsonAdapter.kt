/*
 * Reads and writes CreateVerificationRequest.Attributes as a JSON object with a single
 * "countryCode" string, using Moshi's String adapter for the value. Parsing tracks in a bit mask
 * whether the key was present and builds the result through the default-argument constructor, so a
 * missing key yields "US". Serialization always writes the current value.
 */
package com.jalrador.sdk.inquiry.phone.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CreateVerificationRequest_AttributesJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CreateVerificationRequest.Attributes>() {
  private val options: JsonReader.Options = JsonReader.Options.of("countryCode")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "countryCode")

  @Volatile
  private var constructorRef: Constructor<CreateVerificationRequest.Attributes>? = null

  /**
   * A capacity of 58 is the exact length of the text: 21 characters for the prefix, 36 for the
   * class name and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(58) {
      append("GeneratedJsonAdapter(").append("CreateVerificationRequest.Attributes").append(')')
    }

  override fun fromJson(reader: JsonReader): CreateVerificationRequest.Attributes {
    var countryCode: String? = null
    // Starts at -1 so the country code defaults. Clearing bit 0 when the key is read, which gives
    // -2, makes the constructor use the parsed string.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          countryCode = stringAdapter.fromJson(reader)
          if (countryCode == null) {
            // A JSON null fails the parse instead of falling back to "US".
            throw Util.unexpectedNull("countryCode", "countryCode", reader)
          }
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown keys are skipped with their values, and a later duplicate "countryCode"
          // replaces an earlier one.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The cached constructor takes the String, the mask and a null marker. With the mask left at
    // -1, the default "US" is applied.
    val localConstructor: Constructor<CreateVerificationRequest.Attributes> = this.constructorRef
        ?: CreateVerificationRequest.Attributes::class.java.getDeclaredConstructor(String::class.java,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
    return localConstructor.newInstance(countryCode, mask0, null)
  }

  override fun toJson(writer: JsonWriter, value: CreateVerificationRequest.Attributes?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("countryCode")
    stringAdapter.toJson(writer, value.countryCode)
    writer.endObject()
  }
}
