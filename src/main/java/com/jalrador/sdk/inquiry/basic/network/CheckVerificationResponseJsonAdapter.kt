/*
 * Converts CheckVerificationResponse to and from JSON with Moshi. It reads only the data key and
 * passes its nested object to the adapter Moshi supplies for Data. fromJson skips unknown names
 * and fails if data is null or absent. toJson writes a single data field.
 */
package com.jalrador.sdk.inquiry.basic.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CheckVerificationResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CheckVerificationResponse>() {
    /**
     * The names are encoded once, so selectName returns 0 for data and -1 for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("data")

    private val dataAdapter: JsonAdapter<CheckVerificationResponse.Data> =
        moshi.adapter<CheckVerificationResponse.Data>(CheckVerificationResponse.Data::class.java,
            emptySet(), "data")

    override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("CheckVerificationResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): CheckVerificationResponse {
        var data: CheckVerificationResponse.Data? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for data throws here at once instead of falling through to the
                    // missing-property check.
                    data = dataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data", "data",
                        reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If data is still null at this point, the key never appeared; for example, parsing {}
        // throws missingProperty.
        return CheckVerificationResponse(
            data = data ?: throw Util.missingProperty("data", "data", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: CheckVerificationResponse?) {
        if (value == null) {
            // The adapter cannot write a null value; wrapping it with nullSafe() writes JSON null
            // instead.
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        dataAdapter.toJson(writer, value.data)
        writer.endObject()
    }
}
