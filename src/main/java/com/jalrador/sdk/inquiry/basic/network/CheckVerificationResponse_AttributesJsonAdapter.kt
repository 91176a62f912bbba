/*
 * Reads and writes CheckVerificationResponse.Attributes, whose only field is the status string,
 * and hands the value itself to Moshi's String adapter. Parsing walks every name, keeps the last
 * status it sees, and drops unknown keys together with their values. It requires a non-null
 * status.
 */
package com.jalrador.sdk.inquiry.basic.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CheckVerificationResponse_AttributesJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CheckVerificationResponse.Attributes>() {
    private val options: JsonReader.Options = JsonReader.Options.of("status")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
        emptySet(), "status")

    /**
     * The capacity 58 only pre-sizes the builder for the returned label; it does not limit its
     * length.
     */
    override fun toString(): String = buildString(58) {
        append("GeneratedJsonAdapter(").append("CheckVerificationResponse.Attributes").append(')')
    }

    override fun fromJson(reader: JsonReader): CheckVerificationResponse.Attributes {
        var status: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // For {"status": null} this throws unexpectedNull. For {"status": "x",
                    // "extra": 1}, the extra key is skipped and status ends up as x.
                    status = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("status", "status", reader)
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

    override fun toJson(
        writer: JsonWriter,
        value: CheckVerificationResponse.Attributes?
    ) {
        // A null cannot be written here; wrapping the adapter with nullSafe() writes JSON null
        // instead.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("status")
        stringAdapter.toJson(writer, value.status)
        writer.endObject()
    }
}
