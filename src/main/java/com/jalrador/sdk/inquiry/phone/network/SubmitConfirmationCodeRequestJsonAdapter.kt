/*
 * Converts SubmitConfirmationCodeRequest to and from JSON with Moshi, and handles only the
 * top-level "data" key. The object under that key goes to the Data adapter taken from the Moshi
 * instance. Reading collects into a nullable local and builds the request only after the object
 * closes, and writing emits the single key.
 */
package com.jalrador.sdk.inquiry.phone.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class SubmitConfirmationCodeRequestJsonAdapter(moshi: Moshi) :
    JsonAdapter<SubmitConfirmationCodeRequest>() {
 private val options: JsonReader.Options = JsonReader.Options.of("data")

 private val dataAdapter: JsonAdapter<SubmitConfirmationCodeRequest.Data> =
     moshi.adapter<SubmitConfirmationCodeRequest.Data>(SubmitConfirmationCodeRequest.Data::class.java,
     emptySet(), "data")

 /**
  * Capacity 51 is the exact length of the text built: 21 characters of prefix, 29 of class name
  * and 1 bracket.
  */
 public override fun toString(): String = buildString(51) {
     append("GeneratedJsonAdapter(").append("SubmitConfirmationCodeRequest").append(')')
 }

 public override fun fromJson(reader: JsonReader): SubmitConfirmationCodeRequest {
     var data: SubmitConfirmationCodeRequest.Data? = null
     reader.beginObject()
     while (reader.hasNext()) {
     when (reader.selectName(this.options)) {
         0 -> {
         // An explicit JSON null for data fails at once, and if data appears twice the later value
         // replaces the earlier one.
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
     // Data is still null here only when the key never appeared, and that is reported as a missing
     // property.
     return SubmitConfirmationCodeRequest(
         data = data ?: throw Util.missingProperty("data", "data", reader)
     )
 }

 public override fun toJson(writer: JsonWriter, value: SubmitConfirmationCodeRequest?) {
     // Writing a null value throws instead of emitting JSON null; the adapter must be wrapped with
     // nullSafe() to allow null.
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
