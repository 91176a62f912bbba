/*
 * Reads and writes the innermost request object, which carries one string, "phoneNumber". It
 * follows the same skip-unknown, reject-null, require-present rules as the outer request and data
 * adapters that nest it. Its output is the value written under "attributes".
 */
package com.jalrador.sdk.inquiry.phone.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class GenerateConfirmationCodeRequest_AttributesJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GenerateConfirmationCodeRequest.Attributes>() {
    /**
     * Position 0 in these options maps to the 0 branch in fromJson; any other key yields -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("phoneNumber")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "phoneNumber")

    override fun fromJson(reader: JsonReader): GenerateConfirmationCodeRequest.Attributes {
        var phoneNumber: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null here throws at once instead of leaving phoneNumber unset; an empty
                // string is accepted as it stands.
                0 -> phoneNumber = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("phoneNumber", "phoneNumber", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If "phoneNumber" never appeared, this throws a missing-property error naming it.
        return GenerateConfirmationCodeRequest.Attributes(
            phoneNumber = phoneNumber ?: throw Util.missingProperty("phoneNumber", "phoneNumber", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: GenerateConfirmationCodeRequest.Attributes?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("phoneNumber")
        stringAdapter.toJson(writer, value.phoneNumber)
        writer.endObject()
    }

    /**
     * Capacity 64 equals 21 for the prefix, 42 for "GenerateConfirmationCodeRequest.Attributes"
     * and 1 for the closing parenthesis.
     */
    override fun toString(): String =
        buildString(64) {
            append("GeneratedJsonAdapter(").append("GenerateConfirmationCodeRequest.Attributes")
            append(')')
        }
}
