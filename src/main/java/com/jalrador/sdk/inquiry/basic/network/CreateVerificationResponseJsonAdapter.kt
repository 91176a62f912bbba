/*
 * Converts a CreateVerificationResponse to and from a JSON object whose only known key is "data".
 * That key is delegated to the adapter for CreateVerificationResponse.Data, and unknown keys are
 * skipped. Unlike the request adapters, fromJson throws both for an explicit null and for a
 * missing "data". The class gives data no default to fall back on.
 */
package com.jalrador.sdk.inquiry.basic.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CreateVerificationResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CreateVerificationResponse>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "data")

    private val dataAdapter: JsonAdapter<CreateVerificationResponse.Data> =
        moshi.adapter(CreateVerificationResponse.Data::class.java, emptySet(), "data")

    /**
     * 48 = 21 prefix characters + 26 for "CreateVerificationResponse" + 1 for ")".
     */
    override fun toString(): String = buildString(48) {
            append("GeneratedJsonAdapter(")
            append("CreateVerificationResponse")
            append(')')
        }

    override fun fromJson(reader: JsonReader): CreateVerificationResponse {
        var data: CreateVerificationResponse.Data? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // selectName returns 0 only for "data". On -1 it leaves the name unread, which is
                // why the unknown branch calls skipName before skipValue.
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

        // Reached with data still null only when the object had no "data" key, for example {}.
        // Util.missingProperty then supplies the exception that is thrown.
        return CreateVerificationResponse(
                data = data ?: throw Util.missingProperty("data", "data", reader))
    }

    override fun toJson(writer: JsonWriter, value: CreateVerificationResponse?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        dataAdapter.toJson(writer, value.data)
        writer.endObject()
    }
}
