/*
 * Reads and writes the Data layer of a confirmation-code request with Moshi. It recognises only
 * "attributes" and hands that nested object to the Attributes adapter obtained from the Moshi
 * instance, so the two adapters together cover data.attributes. Unknown keys are skipped. An
 * absent or null attributes value fails, and writing always produces exactly one key.
 */
package com.jalrador.sdk.inquiry.phone.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class SubmitConfirmationCodeRequest_DataJsonAdapter(moshi: Moshi) :
    JsonAdapter<SubmitConfirmationCodeRequest.Data>() {
 private val options: JsonReader.Options = JsonReader.Options.of("attributes")

 private val attributesAdapter: JsonAdapter<SubmitConfirmationCodeRequest.Attributes> =
     moshi.adapter<SubmitConfirmationCodeRequest.Attributes>(SubmitConfirmationCodeRequest.Attributes::class.java,
     emptySet(), "attributes")

 /**
  * Capacity 56 is 21 prefix characters, 34 for the nested class name and 1 closing bracket.
  */
 public override fun toString(): String = buildString(56) {
     append("GeneratedJsonAdapter(").append("SubmitConfirmationCodeRequest.Data").append(')')
 }

 public override fun fromJson(reader: JsonReader): SubmitConfirmationCodeRequest.Data {
     var attributes: SubmitConfirmationCodeRequest.Attributes? = null
     reader.beginObject()
     while (reader.hasNext()) {
     when (reader.selectName(this.options)) {
         0 -> {
         // The nested adapter consumes the whole attributes object, and any failure inside it
         // propagates out of this read.
         attributes = this.attributesAdapter.fromJson(reader) ?: throw
             Util.unexpectedNull("attributes", "attributes", reader)
         }
         -1 -> {
         // Unknown name, skip it.
         reader.skipName()
         reader.skipValue()
         }
     }
     }
     reader.endObject()
     // Attributes stays null only if the key was never seen, for example in {"other":1}, which
     // fails as a missing property.
     return SubmitConfirmationCodeRequest.Data(
         attributes = attributes ?: throw Util.missingProperty("attributes", "attributes", reader)
     )
 }

 public override fun toJson(writer: JsonWriter, value: SubmitConfirmationCodeRequest.Data?) {
     // A null value is refused here, so an optional Data has to go through nullSafe().
     if (value == null) {
     throw NullPointerException(
         "value was null! Wrap in .nullSafe() to write nullable values.")
     }
     writer.beginObject()
     writer.name("attributes")
     this.attributesAdapter.toJson(writer, value.attributes)
     writer.endObject()
 }
}
