/*
 * Replaces the vision library's barcode detector so that it works in a test JVM. detect reads the
 * frame's bitmap pixels, ZXing finds every barcode it can in them, and each result becomes a
 * library Barcode, with ZXing's format mapped to the library's constant by format.
 */
package com.jalnolin.android.courier.shadows;

import android.graphics.Bitmap;
import android.util.SparseArray;

import com.google.android.gms.vision.Frame;
import com.google.android.gms.vision.barcode.Barcode;
import com.google.android.gms.vision.barcode.BarcodeDetector;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.multi.GenericMultipleBarcodeReader;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The barcode detector of Google Play services' vision library: on a phone, Play services decodes the frames; here,
 * where Play services is not installed, ZXing decodes the frame's bitmap, and its formats become the library's.
 */
@Implements(BarcodeDetector.class)
public class ShadowVisionBarcodeDetector {

    @Implementation
    protected boolean isOperational() {
        // Reports the detector as ready on every call.
        return true;
    }

    @Implementation
    protected SparseArray<Barcode> detect(Frame frame) {
        // The frame must carry a bitmap. Its pixels are read row by row as ARGB ints, with the
        // stride equal to the width, which is the layout RGBLuminanceSource takes.
        Bitmap bitmap = frame.getBitmap();
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        SparseArray<Barcode> found = new SparseArray<>();
        try {
            // HybridBinarizer turns the luminance into black and white, and
            // GenericMultipleBarcodeReader runs MultiFormatReader over regions of the image so
            // that more than one code can be found.
            Result[] results = new GenericMultipleBarcodeReader(new MultiFormatReader())
                    .decodeMultiple(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels))));
            for (Result result : results) {
                Barcode barcode = new Barcode();
                barcode.rawValue = result.getText();
                barcode.displayValue = result.getText();
                barcode.format = format(result);
                // Every value is reported as plain text, whatever it holds.
                barcode.valueFormat = Barcode.TEXT;
                // Keys run 0, 1, 2 in the order ZXing returned the codes, so appending keeps the
                // array sorted.
                found.append(found.size(), barcode);
            }
        } catch (NotFoundException e) {
            // no code in this frame
        }
        // Empty, not null, when no code is found.
        return found;
    }

    @Implementation
    protected void release() {
    }

    private static int format(Result result) {
        switch (result.getBarcodeFormat()) {
            case AZTEC: return Barcode.AZTEC;
            case CODABAR: return Barcode.CODABAR;
            case CODE_39: return Barcode.CODE_39;
            case CODE_93: return Barcode.CODE_93;
            case CODE_128: return Barcode.CODE_128;
            case DATA_MATRIX: return Barcode.DATA_MATRIX;
            case EAN_8: return Barcode.EAN_8;
            case EAN_13: return Barcode.EAN_13;
            case ITF: return Barcode.ITF;
            case PDF_417: return Barcode.PDF417;
            case QR_CODE: return Barcode.QR_CODE;
            case UPC_A: return Barcode.UPC_A;
            case UPC_E: return Barcode.UPC_E;
            // Any ZXing format not listed here gets 0.
            default: return 0;
        }
    }
}
