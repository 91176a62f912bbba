/*
 * Converts CheckVerificationResponse.Attributes to and from JSON: reading keeps the "status"
 * string and skips all other keys, and writing emits an object holding only "status". No check is
 * made on the status text itself.
 */
package com.jalrador.sdk.inquiry.selfie.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class CheckVerificationResponse_AttributesJsonAdapter(moshi: Moshi) : JsonAdapter<CheckVerificationResponse.Attributes>() {
    /**
     * Index 0 here is "status", and selectName yields -1 for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("status")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "status")

    override fun toString(): String = buildString(58) {
        append("GeneratedJsonAdapter(").append("CheckVerificationResponse.Attributes").append(')')
    }

    override fun fromJson(reader: JsonReader): CheckVerificationResponse.Attributes {
        var status: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for status throws at once with an error naming the field and the
                    // reader's position, and a repeated key keeps the last value.
                    status = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CheckVerificationResponse.Attributes(
            status = status ?: throw Util.missingProperty("status", "status", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: CheckVerificationResponse.Attributes?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("status")
        stringAdapter.toJson(writer, value.status)
        writer.endObject()
    }
}
