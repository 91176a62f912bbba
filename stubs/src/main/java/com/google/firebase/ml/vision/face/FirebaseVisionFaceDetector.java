// Stand-in for firebase-ml-vision's com.google.firebase.ml.vision.face.FirebaseVisionFaceDetector (the registry does not serve firebase-ml-vision): detection finds nothing.
package com.google.firebase.ml.vision.face;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.ml.vision.common.FirebaseVisionImage;

import java.util.Collections;
import java.util.List;

public class FirebaseVisionFaceDetector {
    private final FirebaseVisionFaceDetectorOptions options;

    public FirebaseVisionFaceDetector(FirebaseVisionFaceDetectorOptions options) {
        this.options = options;
    }

    /**
     * Ignores the image and always yields no faces, unlike the real detector.
     */
    public Task<List<FirebaseVisionFace>> detectInImage(FirebaseVisionImage image) {
        return Tasks.forResult(Collections.emptyList());
    }
}
