/*
 * Reads and writes SubmitVerificationRequest.Attributes, which has no fields. fromJson accepts any
 * JSON object and drops everything in it, and toJson always writes {}.
 */
package com.jalrador.sdk.inquiry.basic.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SubmitVerificationRequest_AttributesJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SubmitVerificationRequest.Attributes>() {

    /**
     * The list holds no names, so selectName can only return -1 and every key in the input is
     * skipped.
     */
    private val options: JsonReader.Options = JsonReader.Options.of()

    /**
     * 58 = 21 + 36 for "SubmitVerificationRequest.Attributes" + 1.
     */
    override fun toString(): String = buildString(58) {
            append("GeneratedJsonAdapter(")
            append("SubmitVerificationRequest.Attributes")
            append(')')
        }

    override fun fromJson(reader: JsonReader): SubmitVerificationRequest.Attributes {

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Input such as {"a":1,"b":[2]} gives the same empty Attributes as {}.
        return SubmitVerificationRequest.Attributes()
    }

    override fun toJson(writer: JsonWriter, value: SubmitVerificationRequest.Attributes?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.endObject()
    }
}
