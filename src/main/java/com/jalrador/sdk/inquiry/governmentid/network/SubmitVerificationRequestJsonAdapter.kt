/*
 * Converts SubmitVerificationRequest to and from JSON with a single "data" key, and passes the
 * nested object to the Data adapter that Moshi supplies. Reading records in a bitmask which
 * constructor parameters arrived and hands that mask to the Kotlin defaults constructor, so an
 * absent "data" falls back to Data(). Writing always emits the key.
 */
package com.jalrador.sdk.inquiry.governmentid.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("unused")
internal class SubmitVerificationRequestJsonAdapter(moshi: Moshi) :
    JsonAdapter<SubmitVerificationRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("data")

    private val dataAdapter: JsonAdapter<SubmitVerificationRequest.Data> =
        moshi.adapter<SubmitVerificationRequest.Data>(
            SubmitVerificationRequest.Data::class.java,
            emptySet(),
            "data",
        )

    /**
     * Caches the reflective handle to the defaults constructor. It is volatile so a handle stored
     * by one thread is seen by others; concurrent first reads at worst look it up twice.
     */
    @Volatile
    private var constructorRef: Constructor<SubmitVerificationRequest>? = null

    override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("SubmitVerificationRequest").append(')')
    }

    override fun fromJson(reader: JsonReader): SubmitVerificationRequest {
        var data: SubmitVerificationRequest.Data? = null
        // All bits set means every parameter takes its default; bit 0 is cleared only when "data"
        // is read.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    data = dataAdapter.fromJson(reader)
                    if (data == null) {
                        throw Util.unexpectedNull(
                            "data",
                            "data",
                            reader,
                        )
                    }
                    // 4294967294L.toInt() is -2, which has every bit set except bit 0. So -1 and
                    // -2 gives -2, and the constructor uses the value that was read.
                    mask0 = mask0 and 4294967294L.toInt()
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        @Suppress("DEPRECATION")
        return constructorRef.let {
            it ?: SubmitVerificationRequest::class.java.getDeclaredConstructor(
                SubmitVerificationRequest.Data::class.java,
                Integer.TYPE,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { constructorRef = it }
        }
            .newInstance(
                data,
                mask0,
                null,
            )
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
