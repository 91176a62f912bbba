/*
 * Converts NextStep to and from a JSON object with a required string "type" and an optional nested
 * "config" object. Reading walks the object's names and hands each value to the String or Config
 * adapter obtained from Moshi. It builds NextStep only after the object closes. Writing emits both
 * names in a fixed order.
 */
package com.jalrador.sdk.inquiry.internal.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class NextStepJsonAdapter(moshi: Moshi) : JsonAdapter<NextStep>() {
  /**
   * Options indices match the when branches in fromJson: 0 is "type", 1 is "config", and -1 is any
   * other name, which is skipped together with its value.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("type", "config")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "type")

  private val nullableConfigAdapter: JsonAdapter<NextStep.Config?> =
      moshi.adapter(NextStep.Config::class.java, emptySet(), "config")

  override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("NextStep").append(')') }

  override fun fromJson(reader: JsonReader): NextStep {
    var type: String? = null
    var config: NextStep.Config? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          type = stringAdapter.fromJson(reader)
          // A JSON null for "type" fails at once, while an absent "type" fails only after the
          // whole object has been read.
          if (type == null) {
              throw Util.unexpectedNull("type", "type", reader)
          }
        }
        1 -> config = nullableConfigAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()

    return NextStep(
        type = type ?: throw Util.missingProperty("type", "type", reader),
      config = config
    )
  }

  override fun toJson(writer: JsonWriter, value: NextStep?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("type")
    stringAdapter.toJson(writer, value.type)
    writer.name("config")
    nullableConfigAdapter.toJson(writer, value.config)
    writer.endObject()
  }
}
