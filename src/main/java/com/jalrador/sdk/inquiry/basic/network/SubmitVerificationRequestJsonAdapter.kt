/*
 * Converts a SubmitVerificationRequest to and from a JSON object with one optional key, "data".
 * That key is delegated to the adapter for SubmitVerificationRequest.Data. A missing "data" falls
 * back to the default constructor, but an explicit null throws. toJson reads the internal data
 * property, which this adapter can reach because it is in the same module.
 */
package com.jalrador.sdk.inquiry.basic.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SubmitVerificationRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SubmitVerificationRequest>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "data")

    private val dataAdapter: JsonAdapter<SubmitVerificationRequest.Data> =
        moshi.adapter(SubmitVerificationRequest.Data::class.java, emptySet(), "data")

    /**
     * 47 = 21 + 25 for "SubmitVerificationRequest" + 1.
     */
    override fun toString(): String = buildString(47) {
            append("GeneratedJsonAdapter(")
            append("SubmitVerificationRequest")
            append(')')
        }

    override fun fromJson(reader: JsonReader): SubmitVerificationRequest {
        var data: SubmitVerificationRequest.Data? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Unknown keys go to the -1 branch, and each is skipped along with its whole
                // value, even when that value is nested.
                0 -> data = dataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data",
                        "data", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Two constructor calls are needed because data is non-null. With no "data" key, the
        // default Data() is used.
        return if (data != null) {
            SubmitVerificationRequest(data)
        } else {
            SubmitVerificationRequest()
        }
    }

    override fun toJson(writer: JsonWriter, value: SubmitVerificationRequest?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        dataAdapter.toJson(writer, value.data)
        writer.endObject()
    }
}
