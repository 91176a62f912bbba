/*
 * Reads and writes the outer confirmation-code request object, whose only known key "data" is
 * passed to a nested Moshi adapter for the Data type. Unknown keys are skipped. A missing or null
 * "data" makes the read throw.
 */
package com.jalrador.sdk.inquiry.phone.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class GenerateConfirmationCodeRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GenerateConfirmationCodeRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("data")

    /**
     * Looked up once in the constructor and reused for every read and write of the "data" value.
     */
    private val dataAdapter: JsonAdapter<GenerateConfirmationCodeRequest.Data> =
        moshi.adapter(GenerateConfirmationCodeRequest.Data::class.java, emptySet(), "data")

    override fun fromJson(reader: JsonReader): GenerateConfirmationCodeRequest {
        var data: GenerateConfirmationCodeRequest.Data? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns 0 for "data" and -1 for any other key; on -1 the name has not
            // been consumed, so skipName must run before skipValue.
            when (reader.selectName(options)) {
                // A repeated "data" key overwrites the earlier value, so the last one wins.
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
        // Reached only after the whole object is consumed, so a missing "data" is reported only at
        // the end of the object.
        return GenerateConfirmationCodeRequest(
            data = data ?: throw Util.missingProperty("data", "data", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: GenerateConfirmationCodeRequest?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        dataAdapter.toJson(writer, value.data)
        writer.endObject()
    }

    /**
     * Capacity 53 is the exact label length: 21 for "GeneratedJsonAdapter(", 31 for the type name
     * and 1 for ')'.
     */
    override fun toString(): String =
        buildString(53) {
            append("GeneratedJsonAdapter(").append("GenerateConfirmationCodeRequest")
            append(')')
        }
}
