/*
 * Retrofit request-body converter that turns protobuf messages or builders into JSON text and
 * wraps it in an OkHttp RequestBody. Both printers are built once per converter instance, and one
 * is chosen per call by message type.
 */
package com.jalnolin.android.courier.retrofit

import com.google.protobuf.MessageOrBuilder
import com.google.protobuf.util.JsonFormat
import messages.fleet.Bunyan
import okhttp3.MediaType
import okhttp3.RequestBody
import retrofit2.Converter

class ProtoRequestBodyConverter : Converter<MessageOrBuilder, RequestBody> {
    private val printer: JsonFormat.Printer = ProtobufHelper.createJsonFormatPrinter()
    private val printerWithOriginalFieldNames: JsonFormat.Printer = ProtobufHelper.createJsonFormatPrinterWithOriginalFieldNames()

    override fun convert(value: MessageOrBuilder): RequestBody {
        // Bunyan events are printed with the original field names.
        val jsonString = if (value is Bunyan.BunyanEvent) {
            printerWithOriginalFieldNames.print(value)
        } else {
            printer.print(value)
        }

        return RequestBody.create(MEDIA_TYPE, jsonString)
    }

    companion object {
        /**
         * The charset in this media type makes RequestBody.create encode the JSON string as UTF-8.
         */
        val MEDIA_TYPE = MediaType.parse("application/json; charset=UTF-8")
    }
}
