package com.jalrador.sdk.inquiry.governmentid

import com.jalrador.sdk.inquiry.governmentid.network.Id

/**
 * One captured side of a government ID: the photo's file, which side it shows, the ID class, and
 * the barcode read from it, if any.
 */
data class GovernmentId(
    val path: String,
    val side: Side,
    val type: Id.IdClass,
    val barcodeExtraction: BarcodeExtraction? = null
) {
    /** [partName] names the photo's part in the upload. */
    enum class Side(val partName: String) {
        FRONT("originalFront"),
        BACK("originalBack")
    }
}
