/*
 * Reads and writes the Attributes object of a confirmation-code reply with Moshi, keeping only the
 * "status" key as a String. fromJson skips every other key, then fails if status was absent or
 * null. No check is made on which strings status may hold. toJson writes an object that contains
 * just status.
 */
package com.jalrador.sdk.inquiry.phone.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class SubmitConfirmationCodeResponse_AttributesJsonAdapter(moshi: Moshi) :
    JsonAdapter<SubmitConfirmationCodeResponse.Attributes>() {
 private val options: JsonReader.Options = JsonReader.Options.of("status")

 private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
     emptySet(), "status")

 /**
  * Capacity 63 is 21 prefix characters, 41 for the nested class name and 1 closing bracket.
  */
 public override fun toString(): String = buildString(63) {
     append("GeneratedJsonAdapter(").append("SubmitConfirmationCodeResponse.Attributes").append(')')
 }

 public override fun fromJson(reader: JsonReader): SubmitConfirmationCodeResponse.Attributes {
     var status: String? = null
     reader.beginObject()
     while (reader.hasNext()) {
     when (reader.selectName(this.options)) {
         0 -> {
         // A null status fails here rather than being stored, since the field is non-null.
         status = this.stringAdapter.fromJson(reader) ?: throw
             Util.unexpectedNull("status", "status", reader)
         }
         -1 -> {
         // Unknown name, skip it.
         reader.skipName()
         reader.skipValue()
         }
     }
     }
     reader.endObject()
     // Status is still null only when the key never appeared, which is reported as a missing
     // property.
     return SubmitConfirmationCodeResponse.Attributes(
         status = status ?: throw Util.missingProperty("status", "status", reader)
     )
 }

 public override fun toJson(writer: JsonWriter, value: SubmitConfirmationCodeResponse.Attributes?)
     {
     if (value == null) {
     throw NullPointerException(
         "value was null! Wrap in .nullSafe() to write nullable values.")
     }
     writer.beginObject()
     writer.name("status")
     this.stringAdapter.toJson(writer, value.status)
     writer.endObject()
 }
}
