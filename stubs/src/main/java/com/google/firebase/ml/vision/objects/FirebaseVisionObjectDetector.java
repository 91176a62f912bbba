// Stand-in for firebase-ml-vision's com.google.firebase.ml.vision.objects.FirebaseVisionObjectDetector (the registry does not serve firebase-ml-vision): detection finds nothing.
package com.google.firebase.ml.vision.objects;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.ml.vision.common.FirebaseVisionImage;

import java.util.Collections;
import java.util.List;

public class FirebaseVisionObjectDetector {
    private final FirebaseVisionObjectDetectorOptions options;

    public FirebaseVisionObjectDetector(FirebaseVisionObjectDetectorOptions options) {
        this.options = options;
    }

    /**
     * Ignores the image and always yields no objects, unlike the real detector.
     */
    public Task<List<FirebaseVisionObject>> processImage(FirebaseVisionImage image) {
        return Tasks.forResult(Collections.emptyList());
    }
}
