// Stand-in for firebase-ml-vision's com.google.firebase.ml.vision.barcode.FirebaseVisionBarcodeDetectorOptions (the registry does not serve firebase-ml-vision).
package com.google.firebase.ml.vision.barcode;

/**
 * The builder ORs the chosen formats into one bit mask; left unset, it stays FORMAT_ALL_FORMATS
 * (0).
 */
public class FirebaseVisionBarcodeDetectorOptions {
    private final int formats;

    private FirebaseVisionBarcodeDetectorOptions(int formats) {
        this.formats = formats;
    }

    public int getBarcodeFormats() {
        return formats;
    }

    public static class Builder {
        private int formats = FirebaseVisionBarcode.FORMAT_ALL_FORMATS;

        public Builder setBarcodeFormats(int format, int... moreFormats) {
            formats = format;
            for (int more : moreFormats) {
                formats |= more;
            }
            return this;
        }

        public FirebaseVisionBarcodeDetectorOptions build() {
            return new FirebaseVisionBarcodeDetectorOptions(formats);
        }
    }
}
