/*
 * Reads and writes SubmitVerificationRequest.Attributes, which has no properties: any input object
 * is accepted and its contents discarded, and output is always an empty object.
 */
package com.jalrador.sdk.inquiry.governmentid.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@Suppress("unused")
internal class SubmitVerificationRequest_AttributesJsonAdapter(moshi: Moshi) :
    JsonAdapter<SubmitVerificationRequest.Attributes>() {
    /**
     * No names are registered, so selectName returns -1 for every key and each one falls to the
     * skip branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of()

    override fun toString(): String = buildString(58) {
        append("GeneratedJsonAdapter(").append("SubmitVerificationRequest.Attributes").append(')')
    }

    override fun fromJson(reader: JsonReader): SubmitVerificationRequest.Attributes {
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Builds a fresh instance on each read; nothing from the input reaches it.
        return SubmitVerificationRequest.Attributes()
    }

    override fun toJson(
        writer: JsonWriter,
        value: SubmitVerificationRequest.Attributes?,
    ) {
        // Null is rejected here; a nullable field needs the nullSafe() wrapper that the message
        // names.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.endObject()
    }
}
