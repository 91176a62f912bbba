/*
 * Reads and writes SubmitVerificationRequest.Data, whose only key, "attributes", is delegated to
 * the Attributes adapter obtained from Moshi. Parsing uses the same default-mask scheme as the
 * outer request adapter. A missing "attributes" leaves bit 0 set, and the cached reflective
 * constructor then substitutes an empty Attributes().
 */
package com.jalrador.sdk.inquiry.selfie.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

internal class SubmitVerificationRequest_DataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SubmitVerificationRequest.Data>() {
  private val options: JsonReader.Options = JsonReader.Options.of("attributes")

  private val attributesAdapter: JsonAdapter<SubmitVerificationRequest.Attributes> =
      moshi.adapter<SubmitVerificationRequest.Attributes>(SubmitVerificationRequest.Attributes::class.java,
      emptySet(), "attributes")

  override fun toString(): String = buildString(52) {
      append("GeneratedJsonAdapter(").append("SubmitVerificationRequest.Data").append(')') }

  override fun fromJson(reader: JsonReader): SubmitVerificationRequest.Data {
    var attributes: SubmitVerificationRequest.Attributes? = null

    // All bits start set, and bit 0 maps to attributes, the only parameter, so the mask becomes -2
    // when the key appears and stays -1 when it does not.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          attributes = attributesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("attributes",
              "attributes", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown keys are skipped together with their values, however deeply nested.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Reflectively invoke the synthetic defaults constructor
    val localConstructor: Constructor<SubmitVerificationRequest.Data> =
        this.constructorRef ?:
        SubmitVerificationRequest.Data::class.java.getDeclaredConstructor(SubmitVerificationRequest.Attributes::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
      this.constructorRef = it }
    return localConstructor.newInstance(
        attributes,
        mask0,
        null)
  }

  override fun toJson(writer: JsonWriter, value: SubmitVerificationRequest.Data?) {
    // Accepts only non-null values; wrap the adapter with nullSafe() to allow null.
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("attributes")
    attributesAdapter.toJson(writer, value.attributes)
    writer.endObject()
  }

  @Volatile
  private var constructorRef: Constructor<SubmitVerificationRequest.Data>? = null
}
