/*
 * Converts CreateVerificationRequest.Data to and from a JSON object with a single "attributes"
 * key, handing the nested value to an adapter obtained from Moshi. Reading collects the field and
 * records in a bitmask whether it was present. It then builds the instance reflectively through a
 * constructor that takes that mask, and the constructor lookup is cached and reused across calls.
 * Writing emits the same single key.
 */
package com.jalrador.sdk.inquiry.governmentid.network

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

  /**
   * Volatile makes a constructor found by one thread visible to the others; if two threads race,
   * both merely repeat the same lookup.
   */
  @Volatile
  private var constructorRef: Constructor<CreateVerificationRequest.Data>? = null

  override fun toString(): String = "GeneratedJsonAdapter(" +
      "CreateVerificationRequest.Data" + ")"

  override fun fromJson(reader: JsonReader): CreateVerificationRequest.Data {
    var mask0 = -1
    var attributes: CreateVerificationRequest.Attributes? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          attributes = attributesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("attributes",
              "attributes", reader)
          // Clearing bit 0 marks "attributes" as supplied: -1 and 0xfffffffe gives -2, so the
          // constructor keeps the passed value instead of applying its default.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        -1 -> {
          // Unknown keys are skipped along with their values, so extra fields in the input do not
          // fail parsing.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Always goes through the synthetic defaults constructor so missing fields get their defaults.
    @Suppress("UNCHECKED_CAST")
    val localConstructor: Constructor<CreateVerificationRequest.Data> =
        this.constructorRef ?: CreateVerificationRequest.Data::class.java.getDeclaredConstructor(
            CreateVerificationRequest.Attributes::class.java, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // If "attributes" never appeared, the mask stays -1 and null is passed, leaving the value to
    // the constructor's default handling; the trailing null fills the marker parameter.
    return localConstructor.newInstance(attributes, mask0, null)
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
