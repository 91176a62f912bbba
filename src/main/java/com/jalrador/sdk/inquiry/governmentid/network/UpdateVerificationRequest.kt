/*
 * Builds the body that reports the chosen government ID class, nested as data.attributes to match
 * the JSON shape above, and can also carry barcode results read on the device. Each nested class
 * has its own Moshi adapter.
 */
package com.jalrador.sdk.inquiry.governmentid.network

import com.squareup.moshi.JsonClass
import com.jalrador.sdk.inquiry.governmentid.BarcodeExtraction
import com.jalrador.sdk.inquiry.governmentid.GovernmentId

/**
 *
 *   {
 *     "data": {
 *       "attributes": {
 *         "selectedIdClass" : "dl"
 *       }
 *     }
 *   }
 */
@JsonClass(generateAdapter = true)
class UpdateVerificationRequest(val data: Data) {
    @JsonClass(generateAdapter = true)
    class Data(val attributes: Attributes)

    @JsonClass(generateAdapter = true)
    class Attributes(
        val selectedIdClass: String,
        var clientExtractionBarcodes: List<BarcodeExtraction>? = null
    )

    companion object {
        /**
         * Converts the ID type to its abbreviation and wraps a barcode extraction, if present, in
         * a one-item list. When there is none, clientExtractionBarcodes stays null.
         */
        fun create(governmentId: GovernmentId): UpdateVerificationRequest {
            return UpdateVerificationRequest(
                Data(
                    Attributes(
                        selectedIdClass = governmentId.type.toAbbreviation(),
                        clientExtractionBarcodes = governmentId.barcodeExtraction?.let { listOf(it) }
                    )
                )
            )
        }
    }
}
