/*
 * Parses and writes SubmitConfirmationCodeResponse with Moshi, matching only the top-level "data"
 * key and delegating its object to the Data adapter from the Moshi instance. Keys other than data
 * are skipped, so extra fields in a server reply do not break parsing. A reply without data, or
 * with data set to null, fails instead of producing a partial object.
 */
package com.jalrador.sdk.inquiry.phone.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class SubmitConfirmationCodeResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<SubmitConfirmationCodeResponse>() {
 private val options: JsonReader.Options = JsonReader.Options.of("data")

 private val dataAdapter: JsonAdapter<SubmitConfirmationCodeResponse.Data> =
     moshi.adapter<SubmitConfirmationCodeResponse.Data>(SubmitConfirmationCodeResponse.Data::class.java,
     emptySet(), "data")

 /**
  * Capacity 52 is 21 prefix characters, 30 for the class name and 1 closing bracket.
  */
 public override fun toString(): String = buildString(52) {
     append("GeneratedJsonAdapter(").append("SubmitConfirmationCodeResponse").append(')')
 }

 public override fun fromJson(reader: JsonReader): SubmitConfirmationCodeResponse {
     var data: SubmitConfirmationCodeResponse.Data? = null
     reader.beginObject()
     while (reader.hasNext()) {
     when (reader.selectName(this.options)) {
         0 -> {
         // A null data value fails immediately, and a repeated data key keeps only its last value.
         data = this.dataAdapter.fromJson(reader) ?: throw
             Util.unexpectedNull("data", "data", reader)
         }
         -1 -> {
         // Unknown name, skip it.
         reader.skipName()
         reader.skipValue()
         }
     }
     }
     reader.endObject()
     // Reply {} reaches this point with data still null and fails as a missing property.
     return SubmitConfirmationCodeResponse(
         data = data ?: throw Util.missingProperty("data", "data", reader)
     )
 }

 public override fun toJson(writer: JsonWriter, value: SubmitConfirmationCodeResponse?) {
     // Null input is rejected instead of written as JSON null; nullSafe() is needed to accept it.
     if (value == null) {
     throw NullPointerException(
         "value was null! Wrap in .nullSafe() to write nullable values.")
     }
     writer.beginObject()
     writer.name("data")
     this.dataAdapter.toJson(writer, value.data)
     writer.endObject()
 }
}
