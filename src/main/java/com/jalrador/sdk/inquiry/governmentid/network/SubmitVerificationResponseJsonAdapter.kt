/*
 * Converts SubmitVerificationResponse to and from JSON with one required "data" key, and passes
 * the nested object to the Data adapter from Moshi. Data has no default, so reading calls the
 * primary constructor directly and needs no mask or reflection. A missing key and a null value
 * each throw, with different errors.
 */
package com.jalrador.sdk.inquiry.governmentid.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused")
internal class SubmitVerificationResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<SubmitVerificationResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("data")

    private val dataAdapter: JsonAdapter<SubmitVerificationResponse.Data> =
        moshi.adapter<SubmitVerificationResponse.Data>(
            SubmitVerificationResponse.Data::class.java,
            emptySet(),
            "data",
        )

    override fun toString(): String = buildString(48) {
        append("GeneratedJsonAdapter(").append("SubmitVerificationResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): SubmitVerificationResponse {
        var data: SubmitVerificationResponse.Data? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    data = dataAdapter.fromJson(reader)
                    // An explicit "data": null fails here through unexpectedNull, before the loop
                    // moves to the next key.
                    if (data == null) {
                        throw Util.unexpectedNull(
                            "data",
                            "data",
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
        // data is still null here only when the key never appeared, which missingProperty reports.
        // If the key repeats, the last value read wins.
        return SubmitVerificationResponse(
            data = data ?: throw Util.missingProperty("data", "data", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: SubmitVerificationResponse?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Writes the key unconditionally, since value.data cannot be null.
        writer.beginObject()
        writer.name("data")
        dataAdapter.toJson(writer, value.data)
        writer.endObject()
    }
}
