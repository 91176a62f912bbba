/*
 * Moshi adapter for CreateVerificationRequest.Attributes, mirroring the outer request adapter one
 * level down. fromJson recognises only "captureMethod" and skips unknown keys. It then creates the
 * object through the default-arguments constructor, so a missing captureMethod becomes "live".
 * toJson writes captureMethod with a String adapter from the same Moshi.
 */
package com.jalrador.sdk.inquiry.governmentid.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class CreateVerificationRequest_AttributesJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CreateVerificationRequest.Attributes>() {
    private val options: JsonReader.Options = JsonReader.Options.of("captureMethod")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "captureMethod")

    override fun fromJson(reader: JsonReader): CreateVerificationRequest.Attributes {
        var captureMethod: String? = null
        // Bit 0 stands for captureMethod; while it stays set, the constructor substitutes the
        // "live" default.
        var _mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // captureMethod
                    captureMethod = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("captureMethod", "captureMethod", reader)
                    // Masking with 0xfffffffe turns -1 into -2, so the parsed string is kept; JSON
                    // without the key leaves -1 and yields "live".
                    _mask0 = _mask0 and 0xfffffffe.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The constructor takes (String, int mask, DefaultConstructorMarker), and the marker slot
        // is passed null; the found constructor is stored in constructorRef and reused on later
        // calls.
        val localConstructor: Constructor<CreateVerificationRequest.Attributes> =
            this.constructorRef ?:
            CreateVerificationRequest.Attributes::class.java.getDeclaredConstructor(String::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it
                }
        return localConstructor.newInstance(
            captureMethod, // 0
            _mask0, // 1
            null)
    }

    override fun toJson(writer: JsonWriter, value: CreateVerificationRequest.Attributes?) {
        // Null values are refused here; callers needing null output must use nullSafe().
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("captureMethod")
        stringAdapter.toJson(writer, value.captureMethod)
        writer.endObject()
    }

    override fun toString(): String = buildString(58) {
        append("GeneratedJsonAdapter(").append("CreateVerificationRequest.Attributes").append(')')
    }

    @Volatile
    private var constructorRef: Constructor<CreateVerificationRequest.Attributes>? = null
}
