/*
 * Converts an ID class entry between its JSON form and Id. On read it maps the abbreviation to
 * IdClass and each key to Side, and on write it maps them back. Both names are required and
 * unknown names are skipped. Missing names are reported only once the object has been read to its
 * end.
 */
package com.jalrador.sdk.inquiry.governmentid.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * Reads and writes [Id] as {"class": abbreviation, "requires": [side keys]}.
 */
class IdJsonAdapter(moshi: Moshi) : JsonAdapter<Id>() {
  private val options: JsonReader.Options = JsonReader.Options.of("class", "requires")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "class")

  private val listOfStringAdapter: JsonAdapter<List<String>> =
    moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "requires")

  override fun toString(): String = "GeneratedJsonAdapter(Id)"

  override fun fromJson(reader: JsonReader): Id {
    var type: String? = null
    var sides: List<String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A null class or requires value throws at once, naming both the property and the JSON
        // key, e.g. "sides" and "requires".
        0 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "class", reader)
        1 -> sides = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sides", "requires", reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An abbreviation or side key with no matching enum entry makes first throw
    // NoSuchElementException, e.g. "requires": ["side"].
    return Id(
      Id.IdClass.fromAbbreviation(type ?: throw Util.missingProperty("type", "class", reader)),
      (sides ?: throw Util.missingProperty("sides", "requires", reader)).map { Id.Side.fromKey(it) }
    )
  }

  override fun toJson(writer: JsonWriter, value: Id?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("class")
    stringAdapter.toJson(writer, value.type.toAbbreviation())
    writer.name("requires")
    listOfStringAdapter.toJson(writer, value.sides.map { it.key })
    writer.endObject()
  }
}
