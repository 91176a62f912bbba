/*
 * Converts SubmitVerificationRequest.Data to and from JSON keyed by "attributes", and uses the
 * Attributes adapter obtained from Moshi for the nested value. On reading, a missing key leaves
 * bit 0 of the mask set, so the defaults constructor builds Attributes(); an explicit null throws
 * instead. Unknown keys are skipped, and writing always emits the key.
 */
package com.jalrador.sdk.inquiry.governmentid.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("unused")
internal class SubmitVerificationRequest_DataJsonAdapter(moshi: Moshi) :
    JsonAdapter<SubmitVerificationRequest.Data>() {
    private val options: JsonReader.Options = JsonReader.Options.of("attributes")

    private val attributesAdapter: JsonAdapter<SubmitVerificationRequest.Attributes> =
        moshi.adapter<SubmitVerificationRequest.Attributes>(
            SubmitVerificationRequest.Attributes::class.java,
            emptySet(),
            "attributes",
        )

    /**
     * Looked up on the first read and reused afterwards; it is volatile so the stored handle is
     * visible across threads.
     */
    @Volatile
    private var constructorRef: Constructor<SubmitVerificationRequest.Data>? = null

    override fun toString(): String = buildString(52) {
        append("GeneratedJsonAdapter(").append("SubmitVerificationRequest.Data").append(')')
    }

    override fun fromJson(reader: JsonReader): SubmitVerificationRequest.Data {
        var attributes: SubmitVerificationRequest.Attributes? = null
        // -1 marks every parameter as defaulted until its key is read.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    attributes = attributesAdapter.fromJson(reader)
                    if (attributes == null) {
                        throw Util.unexpectedNull(
                            "attributes",
                            "attributes",
                            reader,
                        )
                    }
                    // Clears bit 0, so the mask becomes -2 and tells the constructor that the
                    // attributes value just read replaces its default.
                    mask0 = mask0 and 4294967294L.toInt()
                }

                -1 -> {
                    // Skips both the unknown name and its whole value, including any nested
                    // objects.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The defaults constructor takes the declared parameter, the int mask, and a null marker
        // argument whose only role is to make its signature distinct.
        @Suppress("DEPRECATION")
        return constructorRef.let {
            it ?: SubmitVerificationRequest.Data::class.java.getDeclaredConstructor(
                SubmitVerificationRequest.Attributes::class.java,
                Integer.TYPE,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { constructorRef = it }
        }
            .newInstance(
                attributes,
                mask0,
                null,
            )
    }

    override fun toJson(
        writer: JsonWriter,
        value: SubmitVerificationRequest.Data?,
    ) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("attributes")
        attributesAdapter.toJson(writer, value.attributes)
        writer.endObject()
    }
}
