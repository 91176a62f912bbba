/*
 * Converts CreateInquirySessionRequest to and from a JSON object that holds data and meta, each
 * handled by the adapter Moshi returns for that nested class. Both keys are required and have no
 * defaults, so fromJson calls the constructor directly instead of going through a bit mask. toJson
 * always writes data before meta.
 */
package com.jalrador.sdk.inquiry.internal.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CreateInquirySessionRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CreateInquirySessionRequest>() {
  private val options = JsonReader.Options.of("data", "meta")

  private val dataAdapter =
      moshi.adapter<CreateInquirySessionRequest.Data>(
          CreateInquirySessionRequest.Data::class.java,
          emptySet(),
          "data",
      )

  private val metaAdapter =
      moshi.adapter<CreateInquirySessionRequest.Meta>(
          CreateInquirySessionRequest.Meta::class.java,
          emptySet(),
          "meta",
      )

  override fun fromJson(reader: JsonReader): CreateInquirySessionRequest {
    var data: CreateInquirySessionRequest.Data? = null
    var meta: CreateInquirySessionRequest.Meta? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A null value for either key throws at once, while a key that never appears throws after
        // endObject, in the constructor call below.
        0 -> data = dataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data", "data", reader)
        1 -> meta = metaAdapter.fromJson(reader) ?: throw Util.unexpectedNull("meta", "meta", reader)
        -1 -> {
          // selectName gives -1 for keys outside options, such as unknown extra fields, and those
          // keys are dropped.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return CreateInquirySessionRequest(
            data = data ?: throw Util.missingProperty("data", "data", reader),
            meta = meta ?: throw Util.missingProperty("meta", "meta", reader),
        )
  }

  override fun toJson(writer: JsonWriter, value: CreateInquirySessionRequest?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("data")
    dataAdapter.toJson(writer, value.data)

    writer.name("meta")
    metaAdapter.toJson(writer, value.meta)

    writer.endObject()
  }

  override fun toString() =
      buildString(49) {
        append("GeneratedJsonAdapter(")
        append("CreateInquirySessionRequest")
        append(')')
      }
}
