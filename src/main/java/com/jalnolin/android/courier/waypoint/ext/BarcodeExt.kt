/*
 * Helpers for Play Services vision barcodes: equality by raw value and format, and mapping the
 * format to the proto BarcodeType.
 */
package com.jalnolin.android.courier.waypoint.ext

import com.google.android.gms.vision.barcode.Barcode
import messages.fleet.requirements.Requirements.Barcode.BarcodeType

fun Barcode.isEquivalentTo(barcode: Barcode): Boolean {
    return rawValue == barcode.rawValue && format == barcode.format
}

/*
 * Converts internal barcode format type to proto barcode format type.
 */
fun Barcode.convertFormatToProtoBarcode(): BarcodeType {
    // Every format except CODE_39 and QR_CODE maps to UNKNOWN_BARCODE_TYPE.
    return when (format) {
        Barcode.CODE_39 -> BarcodeType.CODE39
        Barcode.QR_CODE -> BarcodeType.QR
        else -> BarcodeType.UNKNOWN_BARCODE_TYPE
    }
}
