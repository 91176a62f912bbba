/*
 * Converts a CreateVerificationRequest.Data to and from a JSON object whose only known key is
 * "attributes". The value of that key is handed to the Moshi adapter for
 * CreateVerificationRequest.Attributes. fromJson reads the object one key at a time and skips keys
 * it does not know. When "attributes" is absent, it uses Data's no-argument constructor. toJson
 * always writes the "attributes" key.
 */
package com.jalrador.sdk.inquiry.basic.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CreateVerificationRequest_DataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CreateVerificationRequest.Data>() {

    /**
     * Names are encoded once here so selectName can match keys; index 0 is "attributes".
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "attributes")

    private val attributesAdapter: JsonAdapter<CreateVerificationRequest.Attributes> =
        moshi.adapter(CreateVerificationRequest.Attributes::class.java, emptySet(), "attributes")

    /**
     * The capacity 52 is exact: 21 characters for "GeneratedJsonAdapter(", 30 for the class name
     * and 1 for ")".
     */
    override fun toString(): String = buildString(52) {
            append("GeneratedJsonAdapter(")
            append("CreateVerificationRequest.Data")
            append(')')
        }

    override fun fromJson(reader: JsonReader): CreateVerificationRequest.Data {
        var attributes: CreateVerificationRequest.Attributes? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit "attributes": null throws the exception from Util.unexpectedNull
                // instead of being treated as absent.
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

        // attributes stays null only if the key never appeared, and then Data's own default
        // applies.
        return if (attributes != null) {
            CreateVerificationRequest.Data(attributes)
        } else {
            CreateVerificationRequest.Data()
        }
    }

    override fun toJson(writer: JsonWriter, value: CreateVerificationRequest.Data?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("attributes")
        attributesAdapter.toJson(writer, value.attributes)
        writer.endObject()
    }
}
