/*
 * Converts a BarcodeExtraction to and from a JSON object with the string fields "type" and
 * "value". When reading, both fields are required and must be non-null, and unknown fields are
 * skipped. When writing, both fields are always written in that fixed order.
 */
package com.jalrador.sdk.inquiry.governmentid

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class BarcodeExtractionJsonAdapter(moshi: Moshi) : JsonAdapter<BarcodeExtraction>() {
    private val options: JsonReader.Options = JsonReader.Options.of("type", "value")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "type")

    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("BarcodeExtraction").append(')')
    }

    override fun fromJson(reader: JsonReader): BarcodeExtraction {
        var type: String? = null
        var value_: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the index of the matching name in options, 0 for "type" or 1 for
            // "value", or -1 for any other name.
            when (reader.selectName(this.options)) {
                // An explicit JSON null throws here instead of counting as absent, and a repeated
                // key overwrites the earlier value.
                0 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type",
                        "type", reader)
                1 -> value_ = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("value_",
                        "value", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared leaves its local variable null, so no object is built and a
        // missing-property error is thrown.
        return BarcodeExtraction(
            type = type ?: throw Util.missingProperty("type", "type", reader),
            value = value_ ?: throw Util.missingProperty("value_", "value", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: BarcodeExtraction?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("value")
        stringAdapter.toJson(writer, value.value)
        writer.endObject()
    }
}
