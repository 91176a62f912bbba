/*
 * Moshi adapter for CreateVerificationRequest. fromJson reads only the "data" key and skips all
 * others, then builds the object through the Kotlin default-arguments constructor so that an
 * absent "data" falls back to Data(). toJson always writes the single data field through a Data
 * adapter taken from the supplied Moshi.
 */
package com.jalrador.sdk.inquiry.governmentid.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class CreateVerificationRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CreateVerificationRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("data")
    private val dataAdapter: JsonAdapter<CreateVerificationRequest.Data> = moshi.adapter(
        CreateVerificationRequest.Data::class.java, emptySet(), "data")

    override fun fromJson(reader: JsonReader): CreateVerificationRequest {
        var data: CreateVerificationRequest.Data? = null
        // Each set bit marks a constructor parameter that should take its default; -1 starts with
        // every parameter defaulted.
        var _mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // data
                    data = dataAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("data", "data", reader)
                    // Clearing bit 0 (-1 and 0xfffffffe gives -2) tells the constructor to use the
                    // parsed data rather than Data().
                    _mask0 = _mask0 and 0xfffffffe.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The reflective lookup of the (Data, int mask, marker) constructor runs at most once per
        // adapter in the common case; concurrent first calls may both look it up, and @Volatile
        // publishes the cached result.
        val localConstructor: Constructor<CreateVerificationRequest> =
            this.constructorRef ?:
            CreateVerificationRequest::class.java.getDeclaredConstructor(
                CreateVerificationRequest.Data::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        return localConstructor.newInstance(
            data, // 0
            _mask0, // 1
            null)
    }

    override fun toJson(writer: JsonWriter, value: CreateVerificationRequest?) {
        // Writing a null request needs the adapter wrapped with nullSafe().
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        dataAdapter.toJson(writer, value.data)
        writer.endObject()
    }

    override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("CreateVerificationRequest").append(')')
    }

    @Volatile
    private var constructorRef: Constructor<CreateVerificationRequest>? = null
}
