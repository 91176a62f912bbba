/*
 * Converts NextStep.Config to and from a JSON object holding an optional string
 * "requireSelfieMatch" and an optional map from string keys to lists of Id. Both fields may be
 * null or absent, so reading never throws a missing-property error and yields a Config with nulls
 * instead. Unknown names are skipped, and writing always emits both names in a fixed order.
 */
package com.jalrador.sdk.inquiry.internal.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.jalrador.sdk.inquiry.governmentid.network.Id

internal class NextStep_ConfigJsonAdapter(moshi: Moshi) : JsonAdapter<NextStep.Config>() {
  private val options: JsonReader.Options = JsonReader.Options.of("requireSelfieMatch",
      "enabledIdClassesByCountry")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "requireSelfieMatch")

  /**
   * The adapter is resolved from a parameterized Map<String, List<Id>> type so that Moshi picks
   * the adapters for the keys, the lists and the Id elements; for example, {"US": [...]} becomes
   * the key "US" mapped to its list of Id values.
   */
  private val nullableMapOfStringListOfIdAdapter: JsonAdapter<Map<String, List<Id>>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      Types.newParameterizedType(List::class.java, Id::class.java)), emptySet(),
      "enabledIdClassesByCountry")

  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("NextStep.Config").append(')') }

  override fun fromJson(reader: JsonReader): NextStep.Config {
    var requireSelfieMatch: String? = null
    var enabledIdClassesByCountry: Map<String, List<Id>>? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // requireSelfieMatch is read as a String, not a Boolean, so a JSON boolean such as true is
        // rejected by the string adapter rather than converted.
        0 -> requireSelfieMatch = nullableStringAdapter.fromJson(reader)
        1 -> enabledIdClassesByCountry = nullableMapOfStringListOfIdAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()

    return NextStep.Config(
        requireSelfieMatch = requireSelfieMatch,
      enabledIdClassesByCountry = enabledIdClassesByCountry
    )
  }

  override fun toJson(writer: JsonWriter, value: NextStep.Config?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("requireSelfieMatch")
    nullableStringAdapter.toJson(writer, value.requireSelfieMatch)
    writer.name("enabledIdClassesByCountry")
    nullableMapOfStringListOfIdAdapter.toJson(writer, value.enabledIdClassesByCountry)
    writer.endObject()
  }
}
