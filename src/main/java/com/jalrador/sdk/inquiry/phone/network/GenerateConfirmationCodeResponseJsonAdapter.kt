/*
 * Reads and writes the outer response object, whose only known key "data" is passed to the
 * Response.Data adapter. It mirrors the request's outer adapter: unknown keys are skipped, the
 * last duplicate wins, and null or missing "data" throws. Writing a null value throws unless the
 * adapter is wrapped with nullSafe().
 */
package com.jalrador.sdk.inquiry.phone.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class GenerateConfirmationCodeResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GenerateConfirmationCodeResponse>() {
    /**
     * selectName returns index 0 for "data" and -1 for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("data")

    private val dataAdapter: JsonAdapter<GenerateConfirmationCodeResponse.Data> =
        moshi.adapter(GenerateConfirmationCodeResponse.Data::class.java, emptySet(), "data")

    override fun fromJson(reader: JsonReader): GenerateConfirmationCodeResponse {
        var data: GenerateConfirmationCodeResponse.Data? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> data = dataAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("data", "data", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Throws if no "data" key was seen anywhere in the object.
        return GenerateConfirmationCodeResponse(
            data = data ?: throw Util.missingProperty("data", "data", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: GenerateConfirmationCodeResponse?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        dataAdapter.toJson(writer, value.data)
        writer.endObject()
    }

    /**
     * Capacity 54 is 21 for the prefix, 32 for "GenerateConfirmationCodeResponse" and 1 for ')'.
     */
    override fun toString(): String =
        buildString(54) {
            append("GeneratedJsonAdapter(").append("GenerateConfirmationCodeResponse")
            append(')')
        }
}
