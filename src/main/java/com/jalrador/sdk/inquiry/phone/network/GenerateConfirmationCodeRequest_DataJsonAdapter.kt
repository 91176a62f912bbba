/*
 * Reads and writes the middle request level, the object found under "data", whose only known key
 * "attributes" is passed to the Attributes adapter. So the request shape is
 * {"data":{"attributes":{"phoneNumber":…}}}, with each level handled by its own adapter. Unknown
 * keys at this level are skipped, and a null or absent "attributes" fails the read.
 */
package com.jalrador.sdk.inquiry.phone.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class GenerateConfirmationCodeRequest_DataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GenerateConfirmationCodeRequest.Data>() {
    private val options: JsonReader.Options = JsonReader.Options.of("attributes")

    /**
     * Resolved through Moshi when this adapter is built, so the Attributes adapter must already be
     * obtainable at that time.
     */
    private val attributesAdapter: JsonAdapter<GenerateConfirmationCodeRequest.Attributes> =
        moshi.adapter(GenerateConfirmationCodeRequest.Attributes::class.java, emptySet(),
        "attributes")

    override fun fromJson(reader: JsonReader): GenerateConfirmationCodeRequest.Data {
        var attributes: GenerateConfirmationCodeRequest.Attributes? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // 0 means "attributes" matched. -1 means some other key, whose name has not been read
            // yet.
            when (reader.selectName(options)) {
                // A later duplicate "attributes" replaces the earlier parsed object.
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
        // The not-null check happens here, after endObject, so the error is raised once the whole
        // object has been read.
        return GenerateConfirmationCodeRequest.Data(
            attributes = attributes ?: throw Util.missingProperty("attributes", "attributes", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: GenerateConfirmationCodeRequest.Data?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("attributes")
        attributesAdapter.toJson(writer, value.attributes)
        writer.endObject()
    }

    /**
     * Capacity 58 is 21 for the prefix, 36 for "GenerateConfirmationCodeRequest.Data" and 1 for
     * ')'.
     */
    override fun toString(): String =
        buildString(58) {
            append("GeneratedJsonAdapter(").append("GenerateConfirmationCodeRequest.Data")
            append(')')
        }
}
