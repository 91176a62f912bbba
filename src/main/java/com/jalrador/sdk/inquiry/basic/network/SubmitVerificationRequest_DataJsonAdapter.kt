/*
 * Converts a SubmitVerificationRequest.Data to and from a JSON object whose only known key is
 * "attributes". That key is delegated to the adapter for SubmitVerificationRequest.Attributes,
 * which writes {} and ignores whatever it reads. Unknown keys are skipped. A missing "attributes"
 * falls back to Data's default, while an explicit null throws.
 */
package com.jalrador.sdk.inquiry.basic.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SubmitVerificationRequest_DataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SubmitVerificationRequest.Data>() {

    /**
     * selectName matches index 0 for "attributes" and returns -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "attributes")

    private val attributesAdapter: JsonAdapter<SubmitVerificationRequest.Attributes> =
        moshi.adapter(SubmitVerificationRequest.Attributes::class.java, emptySet(), "attributes")

    /**
     * 52 = 21 + 30 for "SubmitVerificationRequest.Data" + 1.
     */
    override fun toString(): String = buildString(52) {
            append("GeneratedJsonAdapter(")
            append("SubmitVerificationRequest.Data")
            append(')')
        }

    override fun fromJson(reader: JsonReader): SubmitVerificationRequest.Data {
        var attributes: SubmitVerificationRequest.Attributes? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null here throws. Any object, even a non-empty one, is read as an empty
                // Attributes.
                0 -> attributes = attributesAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "attributes", "attributes", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // attributes is null only when the key never appeared, and then Data() builds its own
        // default.
        return if (attributes != null) {
            SubmitVerificationRequest.Data(attributes)
        } else {
            SubmitVerificationRequest.Data()
        }
    }

    override fun toJson(writer: JsonWriter, value: SubmitVerificationRequest.Data?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("attributes")
        attributesAdapter.toJson(writer, value.attributes)
        writer.endObject()
    }
}
