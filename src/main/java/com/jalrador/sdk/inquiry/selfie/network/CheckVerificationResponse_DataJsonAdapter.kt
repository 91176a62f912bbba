/*
 * Converts CheckVerificationResponse.Data to and from JSON, reading "id" as a string and
 * "attributes" through the Attributes adapter that Moshi supplies. Fields may arrive in any order,
 * since each is stored as it is met and checked only after the object ends, and unknown keys are
 * skipped. Writing always puts "id" before "attributes".
 */
package com.jalrador.sdk.inquiry.selfie.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class CheckVerificationResponse_DataJsonAdapter(moshi: Moshi) : JsonAdapter<CheckVerificationResponse.Data>() {
    /**
     * Positions in this list are the when branch numbers, 0 for "id" and 1 for "attributes", so
     * reordering the list without the branches would swap the fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id",
        "attributes")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    private val attributesAdapter: JsonAdapter<CheckVerificationResponse.Attributes> = moshi.adapter(CheckVerificationResponse.Attributes::class.java, emptySet(), "attributes")

    override fun toString(): String = buildString(52) {
        append("GeneratedJsonAdapter(").append("CheckVerificationResponse.Data").append(')')
    }

    override fun fromJson(reader: JsonReader): CheckVerificationResponse.Data {
        var id: String? = null
        var attributes: CheckVerificationResponse.Attributes? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // Null values throw immediately, and a repeated key keeps the last one read.
                    id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                            reader)
                }
                1 -> {
                    attributes = attributesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("attributes", "attributes", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CheckVerificationResponse.Data(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            attributes = attributes ?: throw Util.missingProperty("attributes", "attributes", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: CheckVerificationResponse.Data?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("attributes")
        attributesAdapter.toJson(writer, value.attributes)
        writer.endObject()
    }
}
