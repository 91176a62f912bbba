/*
 * Reads and writes the Attributes object of a confirmation-code request with Moshi, mapping the
 * one key "confirmationCode" through the String adapter from the Moshi instance. fromJson walks
 * every key of the object, keeps the code and discards all other keys, then requires that the code
 * was seen. toJson writes an object that holds only that key.
 */
package com.jalrador.sdk.inquiry.phone.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class SubmitConfirmationCodeRequest_AttributesJsonAdapter(moshi: Moshi) :
    JsonAdapter<SubmitConfirmationCodeRequest.Attributes>() {
 private val options: JsonReader.Options = JsonReader.Options.of("confirmationCode")

 private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
     emptySet(), "confirmationCode")

 /**
  * Capacity 62 is 21 prefix characters, 40 for the nested class name and 1 closing bracket.
  */
 public override fun toString(): String = buildString(62) {
     append("GeneratedJsonAdapter(").append("SubmitConfirmationCodeRequest.Attributes").append(')')
 }

 public override fun fromJson(reader: JsonReader): SubmitConfirmationCodeRequest.Attributes {
     var confirmationCode: String? = null
     reader.beginObject()
     while (reader.hasNext()) {
     when (reader.selectName(this.options)) {
         0 -> {
         // A JSON null here fails instead of being stored, because the field is a non-null String.
         confirmationCode = this.stringAdapter.fromJson(reader) ?: throw
             Util.unexpectedNull("confirmationCode", "confirmationCode", reader)
         }
         -1 -> {
         // Unknown name, skip it.
         reader.skipName()
         reader.skipValue()
         }
     }
     }
     reader.endObject()
     // An empty object {} reaches this point with no code and fails as a missing property.
     return SubmitConfirmationCodeRequest.Attributes(
         confirmationCode = confirmationCode ?: throw
             Util.missingProperty("confirmationCode", "confirmationCode", reader)
     )
 }

 public override fun toJson(writer: JsonWriter, value: SubmitConfirmationCodeRequest.Attributes?)
     {
     if (value == null) {
     throw NullPointerException(
         "value was null! Wrap in .nullSafe() to write nullable values.")
     }
     writer.beginObject()
     writer.name("confirmationCode")
     this.stringAdapter.toJson(writer, value.confirmationCode)
     writer.endObject()
 }
}
