/*
 * Converts CreateInquiryRequest.Attributes to and from a JSON object with the keys templateId,
 * environment, accountId, referenceId and note. fromJson reads the keys in any order and throws if
 * templateId or environment is null or missing. It also records in a bit mask which of the three
 * optional keys appeared. It then builds the object through a default-argument constructor that it
 * looks up by reflection and caches, so optional keys that never appeared take the class's
 * defaults. toJson writes all five keys in a fixed order.
 */
package com.jalrador.sdk.inquiry.internal.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CreateInquiryRequest_AttributesJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CreateInquiryRequest.Attributes>() {

    /**
     * The order of keys here fixes the indices that selectName returns, and the when branches in
     * fromJson depend on those indices.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("templateId",
        "environment",
        "accountId",
        "referenceId",
        "note")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "templateId")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "accountId")

    /**
     * The constructor is looked up once and then reused; it is volatile so other threads see the
     * cached value, and a race only repeats the same lookup.
     */
    @Volatile
    private var constructorRef:
            Constructor<CreateInquiryRequest.Attributes>? = null

    override fun toString(): String {
        // A capacity of 53 is the exact length: 21 for the prefix, 31 for the type name and 1 for
        // the closing parenthesis.
        return buildString(53) {
            append("GeneratedJsonAdapter(").append("CreateInquiryRequest.Attributes")
                .append(')')
        }
    }

    override fun fromJson(reader: JsonReader): CreateInquiryRequest.Attributes {
        reader.beginObject()
        var templateId: String? = null
        var environment: String? = null
        var accountId: String? = null
        var referenceId: String? = null
        var note: String? = null
        // All bits start set, and Kotlin's default-argument constructor treats a set bit as "use
        // the default for this parameter"; bits 2, 3 and 4 are cleared only when accountId,
        // referenceId or note is read. Example: the keys templateId, environment and note give -1
        // and not 16, which leaves bits 2 and 3 set, so accountId and referenceId get their
        // defaults.
        var mask: Int = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for a required key fails here, while a key that is absent
                // fails only after the loop ends.
                0 -> templateId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("templateId" , "templateId", reader)
                1 -> environment = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("environment" , "environment", reader)
                2 -> {
                    accountId = nullableStringAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    referenceId = nullableStringAdapter.fromJson(reader)
                    mask = mask and 8.inv()
                }
                4 -> {
                    note = nullableStringAdapter.fromJson(reader)
                    mask = mask and 16.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        val localConstructor: Constructor<CreateInquiryRequest.Attributes> = this.constructorRef ?:
                CreateInquiryRequest.Attributes::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, String::class.java, String::class.java, String::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        return localConstructor.newInstance(templateId ?: throw Util.missingProperty("templateId",
            "templateId", reader), environment ?: throw Util.missingProperty("environment",
            "environment", reader), accountId, referenceId, note, mask, null)
    }

    override fun toJson(writer: JsonWriter, value: CreateInquiryRequest.Attributes?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("templateId")
        stringAdapter.toJson(writer, value.templateId)
        writer.name("environment")
        stringAdapter.toJson(writer, value.environment)
        writer.name("accountId")
        nullableStringAdapter.toJson(writer, value.accountId)
        writer.name("referenceId")
        nullableStringAdapter.toJson(writer, value.referenceId)
        writer.name("note")
        nullableStringAdapter.toJson(writer, value.note)
        writer.endObject()
    }
}
