/*
 * Converts the attributes object of a checked inquiry: status is required, while nextStep and
 * fields may be absent or null and then end up null. Each member is parsed by an adapter Moshi
 * supplies, the fields through a Map<String, String> type. Names are matched by index against
 * options, so the numbers in the when branches must follow the order of the names given to
 * Options.of.
 */
package com.jalrador.sdk.inquiry.internal.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * Reads and writes CheckInquiryResponse.Attributes in the form of the generated adapters beside it.
 */
internal class CheckInquiryResponse_AttributesJsonAdapter(moshi: Moshi) : JsonAdapter<CheckInquiryResponse.Attributes>() {
  private val options: JsonReader.Options = JsonReader.Options.of("status", "nextStep", "fields")

  private val statusAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "status")

  private val nextStepAdapter: JsonAdapter<NextStep?> = moshi.adapter(NextStep::class.java, emptySet(), "nextStep")

  /**
   * The map type is built at runtime because a plain Map class literal cannot carry its key and
   * value types; a value such as {"addressCountryCode": "US"} reads as a map of one entry.
   */
  private val fieldsAdapter: JsonAdapter<Map<String, String?>?> = moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, String::class.java), emptySet(), "fields")

  override fun toString(): String = "GeneratedJsonAdapter(CheckInquiryResponse.Attributes)"

  override fun fromJson(reader: JsonReader): CheckInquiryResponse.Attributes {
    var status: String? = null
    var nextStep: NextStep? = null
    var fields: Map<String, String?>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> status = statusAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status", reader)
        // No null check here: a JSON null and an absent nextStep both leave the value null, and
        // fields below behaves the same way.
        1 -> nextStep = nextStepAdapter.fromJson(reader)
        2 -> fields = fieldsAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Only status is checked for presence; a body holding just nextStep and fields fails with a
    // missing-property error naming status.
    return CheckInquiryResponse.Attributes(status ?: throw Util.missingProperty("status", "status", reader),
        nextStep,
        fields)
  }

  override fun toJson(writer: JsonWriter, value: CheckInquiryResponse.Attributes?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("status")
    statusAdapter.toJson(writer, value.status)
    writer.name("nextStep")
    nextStepAdapter.toJson(writer, value.nextStep)
    writer.name("fields")
    fieldsAdapter.toJson(writer, value.fields)
    writer.endObject()
  }
}
