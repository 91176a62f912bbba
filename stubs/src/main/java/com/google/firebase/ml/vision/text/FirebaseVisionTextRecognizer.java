// Stand-in for firebase-ml-vision's com.google.firebase.ml.vision.text.FirebaseVisionTextRecognizer (the registry does not serve firebase-ml-vision): detection finds nothing.
package com.google.firebase.ml.vision.text;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.ml.vision.common.FirebaseVisionImage;

import java.util.Collections;

public class FirebaseVisionTextRecognizer {
    public Task<FirebaseVisionText> processImage(FirebaseVisionImage image) {
        return Tasks.forResult(new FirebaseVisionText("", Collections.emptyList()));
    }
}
