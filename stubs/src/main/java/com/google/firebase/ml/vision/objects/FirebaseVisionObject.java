// Stand-in for firebase-ml-vision's com.google.firebase.ml.vision.objects.FirebaseVisionObject (the registry does not serve firebase-ml-vision).
package com.google.firebase.ml.vision.objects;

import android.graphics.Rect;

public class FirebaseVisionObject {
    private final Rect boundingBox;

    public FirebaseVisionObject(Rect boundingBox) {
        this.boundingBox = boundingBox;
    }

    public Rect getBoundingBox() {
        return boundingBox;
    }
}
