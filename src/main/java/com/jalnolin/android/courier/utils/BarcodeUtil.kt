/*
 * Maps a requirement barcode type to a detector format constant. Unknown and unrecognized types
 * widen to all formats, and both Code 39 variants share one constant.
 */
package com.jalnolin.android.courier.utils

import com.google.android.gms.vision.barcode.Barcode
import messages.fleet.requirements.Requirements

class BarcodeUtil {

    fun convertFormatToGoogleBarcode(barcodeType: Requirements.Barcode.BarcodeType): Int = when(barcodeType) {
            Requirements.Barcode.BarcodeType.UNKNOWN_BARCODE_TYPE, Requirements.Barcode.BarcodeType.UNRECOGNIZED -> Barcode.ALL_FORMATS
            Requirements.Barcode.BarcodeType.QR -> Barcode.QR_CODE
            Requirements.Barcode.BarcodeType.CODE39, Requirements.Barcode.BarcodeType.CODE39_FULL_ASCII -> Barcode.CODE_39
          }

}
