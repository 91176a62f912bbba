/*
 * Reads and writes the innermost response object, holding one string, "status". It is reached
 * through the Data adapter's "attributes" key. The status is kept as any non-null string, with no
 * check against a fixed set of values.
 */
package com.jalrador.sdk.inquiry.phone.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class GenerateConfirmationCodeResponse_AttributesJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GenerateConfirmationCodeResponse.Attributes>() {
    /**
     * Only "status" is recognized; every other key gives -1 and is skipped.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("status")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "status")

    override fun fromJson(reader: JsonReader): GenerateConfirmationCodeResponse.Attributes {
        var status: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for "status" throws here rather than producing an Attributes object.
                0 -> status = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("status", "status", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An absent "status" is reported here as a missing property.
        return GenerateConfirmationCodeResponse.Attributes(
            status = status ?: throw Util.missingProperty("status", "status", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: GenerateConfirmationCodeResponse.Attributes?) {
        // A null value is rejected so that nullability is decided by a nullSafe() wrapper.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("status")
        stringAdapter.toJson(writer, value.status)
        writer.endObject()
    }

    /**
     * Capacity 65 is 21 for the prefix, 43 for "GenerateConfirmationCodeResponse.Attributes" and 1
     * for ')'.
     */
    override fun toString(): String =
        buildString(65) {
            append("GeneratedJsonAdapter(").append("GenerateConfirmationCodeResponse.Attributes")
            append(')')
        }
}
