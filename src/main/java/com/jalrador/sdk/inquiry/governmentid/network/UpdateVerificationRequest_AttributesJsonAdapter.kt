/*
 * Reads and writes the inner attributes object, which has a required selectedIdClass string and an
 * optional list of barcode extractions. The list has a default in the Kotlin class. So reading
 * builds the object through Kotlin's default-argument constructor, passing a bitmask that says
 * which parameters take their defaults.
 */
package com.jalrador.sdk.inquiry.governmentid.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.jalrador.sdk.inquiry.governmentid.BarcodeExtraction
import java.lang.reflect.Constructor

public class UpdateVerificationRequest_AttributesJsonAdapter(
  moshi: Moshi
) : JsonAdapter<UpdateVerificationRequest.Attributes>() {
  /**
   * Caches the default-argument constructor found by reflection. If two threads race, both look it
   * up and store the same constructor.
   */
  @Volatile
  private var constructorRef: Constructor<UpdateVerificationRequest.Attributes>? = null

  private val options: JsonReader.Options = JsonReader.Options.of("selectedIdClass",
      "clientExtractionBarcodes")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "selectedIdClass")

  private val nullableListOfBarcodeExtractionAdapter: JsonAdapter<List<BarcodeExtraction>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, BarcodeExtraction::class.java),
      emptySet(), "clientExtractionBarcodes")

  public override fun toString(): String = buildString(58) {
      append("GeneratedJsonAdapter(").append("UpdateVerificationRequest.Attributes").append(')') }

  public override fun fromJson(reader: JsonReader): UpdateVerificationRequest.Attributes {
    var selectedIdClass: String? = null
    var clientExtractionBarcodes: List<BarcodeExtraction>? = null
    // All bits start set, which means every defaultable parameter takes its default. Bit 1 (value
    // 2) belongs to clientExtractionBarcodes.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          selectedIdClass = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "selectedIdClass", "selectedIdClass", reader)
        }
        // Any incoming value, even JSON null, clears bit 1. For example, -1 and 0xfffffffd gives
        // -3, so the constructor uses the value that was read instead of the default null.
        1 -> {
          clientExtractionBarcodes = nullableListOfBarcodeExtractionAdapter.fromJson(reader)
          // Unset the default-value mask bit because we had an incoming value
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    val localConstructor: Constructor<UpdateVerificationRequest.Attributes> =
        this.constructorRef ?:
        UpdateVerificationRequest.Attributes::class.java.getDeclaredConstructor(String::class.java,
            List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it }
    // Arguments follow the declared parameters, then come the mask and a null marker. A missing
    // selectedIdClass throws before construction because it has no default.
    return localConstructor.newInstance(
        selectedIdClass ?: throw Util.missingProperty("selectedIdClass", "selectedIdClass", reader),
        clientExtractionBarcodes,
        mask0,
        null
    )
  }

  public override fun toJson(writer: JsonWriter, value_: UpdateVerificationRequest.Attributes?):
      Unit {
    if (value_ == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("selectedIdClass")
    stringAdapter.toJson(writer, value_.selectedIdClass)
    // The list is passed to its adapter even when it is null. Whether the key then appears in the
    // output depends on the writer's null setting.
    writer.name("clientExtractionBarcodes")
    nullableListOfBarcodeExtractionAdapter.toJson(writer, value_.clientExtractionBarcodes)
    writer.endObject()
  }
}
