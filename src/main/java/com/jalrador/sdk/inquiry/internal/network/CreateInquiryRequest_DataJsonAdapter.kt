/*
 * Converts CreateInquiryRequest.Data to and from a JSON object with an attributes object and a
 * type string; the attributes object goes through the Attributes adapter obtained from Moshi.
 * fromJson requires attributes but lets type be absent so the constructor's default applies, and
 * it skips unknown keys. It builds the object through a cached default-argument constructor, and
 * toJson writes both keys.
 */
package com.jalrador.sdk.inquiry.internal.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CreateInquiryRequest_DataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CreateInquiryRequest.Data>() {

    private val options: JsonReader.Options = JsonReader.Options.of("attributes",
        "type")

    private val attributesAdapter: JsonAdapter<CreateInquiryRequest.Attributes> =
        moshi.adapter(CreateInquiryRequest.Attributes::class.java, emptySet(), "attributes")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "type")

    @Volatile
    private var constructorRef: Constructor<CreateInquiryRequest.Data>? = null

    override fun toString(): String {
        return buildString(47) {
            append("GeneratedJsonAdapter(").append("CreateInquiryRequest.Data")
                .append(')')
        }
    }

    override fun fromJson(reader: JsonReader): CreateInquiryRequest.Data {
        reader.beginObject()
        var attributes: CreateInquiryRequest.Attributes? = null
        var type: String? = null
        // Only bit 1, for type, is ever cleared. JSON with just an attributes key leaves mask at
        // -1, so the constructor uses its default for type rather than the null passed below.
        var mask: Int = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Attributes is not tracked in the mask because it is required; if it is absent,
                // that is reported after endObject.
                0 -> attributes = attributesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("attributes" , "attributes", reader)
                1 -> {
                    type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type" , "type", reader)
                    mask = mask and 2.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The parameter types must match the declared constructor exactly: the two fields, the int
        // mask and the marker type. Otherwise getDeclaredConstructor throws NoSuchMethodException.
        val localConstructor: Constructor<CreateInquiryRequest.Data> = this.constructorRef ?:
                CreateInquiryRequest.Data::class.java.getDeclaredConstructor(CreateInquiryRequest.Attributes::class.java,
                    String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        return localConstructor.newInstance(attributes ?: throw Util.missingProperty("attributes",
            "attributes", reader), type, mask, null)
    }

    override fun toJson(writer: JsonWriter, value: CreateInquiryRequest.Data?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("attributes")
        attributesAdapter.toJson(writer, value.attributes)
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.endObject()
    }
}
