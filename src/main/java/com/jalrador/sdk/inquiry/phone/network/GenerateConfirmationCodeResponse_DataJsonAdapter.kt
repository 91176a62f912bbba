/*
 * Reads and writes the middle response level under "data", passing its only known key "attributes"
 * to the Response.Attributes adapter. Together the three response adapters parse
 * {"data":{"attributes":{"status":…}}}, and each level rejects null or missing children. Keys that
 * are not recognized are skipped at every level.
 */
package com.jalrador.sdk.inquiry.phone.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class GenerateConfirmationCodeResponse_DataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GenerateConfirmationCodeResponse.Data>() {
    private val options: JsonReader.Options = JsonReader.Options.of("attributes")

    /**
     * Obtained from Moshi in the constructor and reused, so each read uses the same Attributes
     * adapter.
     */
    private val attributesAdapter: JsonAdapter<GenerateConfirmationCodeResponse.Attributes> =
        moshi.adapter(GenerateConfirmationCodeResponse.Attributes::class.java, emptySet(),
        "attributes")

    override fun fromJson(reader: JsonReader): GenerateConfirmationCodeResponse.Data {
        var attributes: GenerateConfirmationCodeResponse.Attributes? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives 0 for "attributes" and -1 for anything else.
            when (reader.selectName(options)) {
                // If "attributes" appears twice, the second parsed object replaces the first.
                0 -> attributes = attributesAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("attributes", "attributes", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Fails with a missing-property error if "attributes" never appeared.
        return GenerateConfirmationCodeResponse.Data(
            attributes = attributes ?: throw Util.missingProperty("attributes", "attributes", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: GenerateConfirmationCodeResponse.Data?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("attributes")
        attributesAdapter.toJson(writer, value.attributes)
        writer.endObject()
    }

    /**
     * Capacity 59 is 21 for the prefix, 37 for "GenerateConfirmationCodeResponse.Data" and 1 for
     * ')'.
     */
    override fun toString(): String =
        buildString(59) {
            append("GeneratedJsonAdapter(").append("GenerateConfirmationCodeResponse.Data")
            append(')')
        }
}
