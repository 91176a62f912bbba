/*
 * Converts CreateVerificationRequest.Data to and from {"attributes": {...}}, delegating the inner
 * object to Moshi's adapter for Attributes. While reading, a present "attributes" key clears bit 0
 * of mask0; after the object closes, the reflected constructor receives the value, the mask and a
 * null marker, so a missing key leaves attributes at its declared default. That constructor is
 * found on the first read and kept in constructorRef for later calls.
 */
package com.jalrador.sdk.inquiry.selfie.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class CreateVerificationRequest_DataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CreateVerificationRequest.Data>() {
  private val options: JsonReader.Options = JsonReader.Options.of("attributes")

  private val attributesAdapter: JsonAdapter<CreateVerificationRequest.Attributes> =
      moshi.adapter(CreateVerificationRequest.Attributes::class.java, emptySet(), "attributes")

  @Volatile
  private var constructorRef: Constructor<CreateVerificationRequest.Data>? = null

  override fun toString(): String = "GeneratedJsonAdapter(${"CreateVerificationRequest.Data"})"

  override fun fromJson(reader: JsonReader): CreateVerificationRequest.Data {
    var attributes: CreateVerificationRequest.Attributes? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null under "attributes" throws unexpectedNull with the field name and reader
          // path, instead of falling back to the default.
          attributes = attributesAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("attributes", "attributes", reader)
          // 0xfffffffe has every bit set except bit 0, so -1 and it gives -2, marking attributes
          // as supplied.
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
    val localConstructorRef = this.constructorRef
        ?: CreateVerificationRequest.Data::class.java.getDeclaredConstructor(CreateVerificationRequest.Attributes::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it }
    // The third argument fills the constructor's marker parameter, which only distinguishes this
    // constructor's signature, so null is passed.
    return localConstructorRef.newInstance(
        attributes,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value: CreateVerificationRequest.Data?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("attributes")
    attributesAdapter.toJson(writer, value.attributes)
    writer.endObject()
  }
}
