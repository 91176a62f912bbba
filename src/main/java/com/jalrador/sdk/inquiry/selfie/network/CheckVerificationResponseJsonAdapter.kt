/*
 * Converts CheckVerificationResponse to and from JSON with Moshi. Reading walks one object, hands
 * the value under "data" to the Data adapter that Moshi supplies, and skips every other key.
 * Writing emits an object with only "data".
 */
package com.jalrador.sdk.inquiry.selfie.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class CheckVerificationResponseJsonAdapter(moshi: Moshi) : JsonAdapter<CheckVerificationResponse>() {
    /**
     * selectName returns the position of a matched name in this list (0 for "data") or -1 for any
     * other key, and the when below relies on those numbers.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("data")

    private val dataAdapter: JsonAdapter<CheckVerificationResponse.Data> = moshi.adapter(CheckVerificationResponse.Data::class.java, emptySet(), "data")

    override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("CheckVerificationResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): CheckVerificationResponse {
        var data: CheckVerificationResponse.Data? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A repeated "data" key overwrites the earlier value, and an explicit null
                    // throws here rather than at the missing-property check.
                    data = dataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data", "data", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CheckVerificationResponse(
            data = data ?: throw Util.missingProperty("data", "data", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: CheckVerificationResponse?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        dataAdapter.toJson(writer, value.data)
        writer.endObject()
    }
}
