/*
 * Converts CreateInquirySessionRequest.Data to and from a JSON object with a single type key.
 * fromJson clears bit 0 of a mask when type is present and creates the object through the cached
 * default-argument constructor, so an absent type becomes "inquiry-session". toJson always writes
 * the stored type.
 */
package com.jalrador.sdk.inquiry.internal.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CreateInquirySessionRequest_DataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CreateInquirySessionRequest.Data>() {
  private val options = JsonReader.Options.of("type")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "type")

  @Volatile private var constructorRef: Constructor<CreateInquirySessionRequest.Data>? = null

  override fun toString() =
      buildString(54) {
        append("GeneratedJsonAdapter(")
        append("CreateInquirySessionRequest.Data")
        append(')')
      }

  override fun fromJson(reader: JsonReader): CreateInquirySessionRequest.Data {
    reader.beginObject()

    var type: String? = null
    // Example: {} leaves mask at -1 and passes a null type with bit 0 set, which yields the
    // default; {"type":"x"} gives -2 and keeps x.
    var mask = -1

    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit null for type throws instead of falling back to the default.
          type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "type", "type", reader
          )
          mask = mask and 1.inv()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()

    val localConstructorRef = this.constructorRef
      ?: CreateInquirySessionRequest.Data::class.java.getDeclaredConstructor(
        String::class.java,
        Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER
      ).also { this.constructorRef = it }
    // The trailing null fills the DefaultConstructorMarker parameter, which exists only to keep
    // this constructor's signature distinct.
    return localConstructorRef.newInstance(
      type,
      mask,
      null,
    )
  }

  override fun toJson(
    writer: JsonWriter,
    value: CreateInquirySessionRequest.Data?,
  ) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("type")
    stringAdapter.toJson(writer, value.type)
    writer.endObject()
  }
}
