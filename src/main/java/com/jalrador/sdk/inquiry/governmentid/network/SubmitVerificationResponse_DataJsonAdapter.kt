/*
 * Converts SubmitVerificationResponse.Data to and from JSON with one required string key, "id",
 * and uses Moshi's String adapter for the value. Other keys are skipped. A null or missing id
 * throws, so any Data that is returned holds a real string.
 */
package com.jalrador.sdk.inquiry.governmentid.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused")
internal class SubmitVerificationResponse_DataJsonAdapter(moshi: Moshi) :
    JsonAdapter<SubmitVerificationResponse.Data>() {
    /**
     * Options pre-encodes the single name, so selectName returns 0 for "id" and -1 for anything
     * else.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(
        String::class.java,
        emptySet(),
        "id",
    )

    override fun toString(): String = buildString(53) {
        append("GeneratedJsonAdapter(").append("SubmitVerificationResponse.Data").append(')')
    }

    override fun fromJson(reader: JsonReader): SubmitVerificationResponse.Data {
        var id: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = stringAdapter.fromJson(reader)
                    // A JSON null for id is rejected here rather than later, so the error names
                    // the null value instead of reporting a missing key.
                    if (id == null) {
                        throw Util.unexpectedNull(
                            "id",
                            "id",
                            reader,
                        )
                    }
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The elvis throw covers only an object with no id key at all, for example {} or
        // {"other":1}.
        return SubmitVerificationResponse.Data(
            id = id ?: throw Util.missingProperty("id", "id", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: SubmitVerificationResponse.Data?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.endObject()
    }
}
