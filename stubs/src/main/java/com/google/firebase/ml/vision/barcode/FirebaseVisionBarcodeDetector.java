// Stand-in for firebase-ml-vision's com.google.firebase.ml.vision.barcode.FirebaseVisionBarcodeDetector (the registry does not serve firebase-ml-vision): detection finds nothing.
package com.google.firebase.ml.vision.barcode;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.ml.vision.common.FirebaseVisionImage;

import java.util.Collections;
import java.util.List;

/**
 * detectInImage completes at once with an empty list, whatever the image or options.
 */
public class FirebaseVisionBarcodeDetector {
    private final FirebaseVisionBarcodeDetectorOptions options;

    public FirebaseVisionBarcodeDetector(FirebaseVisionBarcodeDetectorOptions options) {
        this.options = options;
    }

    public Task<List<FirebaseVisionBarcode>> detectInImage(FirebaseVisionImage image) {
        return Tasks.forResult(Collections.emptyList());
    }
}
