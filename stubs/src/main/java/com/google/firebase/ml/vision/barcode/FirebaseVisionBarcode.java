// Stand-in for firebase-ml-vision's com.google.firebase.ml.vision.barcode.FirebaseVisionBarcode (the registry does not serve firebase-ml-vision).
package com.google.firebase.ml.vision.barcode;

import android.graphics.Rect;

/**
 * Holds the format, bounds and raw text given to its public constructor.
 */
public class FirebaseVisionBarcode {
    public static final int FORMAT_UNKNOWN = -1;
    public static final int FORMAT_ALL_FORMATS = 0;
    public static final int FORMAT_PDF417 = 2048;

    private final int format;
    private final Rect boundingBox;
    private final String rawValue;

    public FirebaseVisionBarcode(int format, Rect boundingBox, String rawValue) {
        this.format = format;
        this.boundingBox = boundingBox;
        this.rawValue = rawValue;
    }

    public int getFormat() {
        return format;
    }

    public Rect getBoundingBox() {
        return boundingBox;
    }

    public String getRawValue() {
        return rawValue;
    }
}
