/*
 * Reads and writes CreateVerificationRequest.Data as a JSON object whose only known key,
 * "attributes", is handled by the Attributes adapter that Moshi supplies. This sits between the
 * outer request adapter and the country code adapter, so each level parses only its own key and
 * delegates the nested object. Missing "attributes" falls back to the default Attributes() through
 * the default-argument constructor, while an explicit null fails.
 */
package com.jalrador.sdk.inquiry.phone.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CreateVerificationRequest_DataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CreateVerificationRequest.Data>() {
  private val options: JsonReader.Options = JsonReader.Options.of("attributes")

  private val attributesAdapter: JsonAdapter<CreateVerificationRequest.Attributes> =
      moshi.adapter(CreateVerificationRequest.Attributes::class.java, emptySet(), "attributes")

  @Volatile
  private var constructorRef: Constructor<CreateVerificationRequest.Data>? = null

  /**
   * A capacity of 52 is the exact length of the text: 21 characters for the prefix, 30 for the
   * class name and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(52) {
      append("GeneratedJsonAdapter(").append("CreateVerificationRequest.Data").append(')')
    }

  override fun fromJson(reader: JsonReader): CreateVerificationRequest.Data {
    var attributes: CreateVerificationRequest.Attributes? = null
    // Bit 0 stays set unless "attributes" is read. A set bit makes the constructor substitute
    // Attributes(), so {} becomes attributes with countryCode "US".
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          attributes = attributesAdapter.fromJson(reader)
          if (attributes == null) {
            // Null is treated as an error, not as a request for the default.
            throw Util.unexpectedNull("attributes", "attributes", reader)
          }
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown keys and their values are consumed so that the reader stays aligned for the
          // next name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The constructor is cached in a volatile field so later parses skip reflection. Two threads
    // racing on the first parse only repeat the lookup.
    val localConstructor: Constructor<CreateVerificationRequest.Data> = this.constructorRef
        ?: CreateVerificationRequest.Data::class.java.getDeclaredConstructor(CreateVerificationRequest.Attributes::class.java,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
    return localConstructor.newInstance(attributes, mask0, null)
  }

  override fun toJson(writer: JsonWriter, value: CreateVerificationRequest.Data?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("attributes")
    // The value is never null here, so the nested adapter always writes a full object.
    attributesAdapter.toJson(writer, value.attributes)
    writer.endObject()
  }
}
