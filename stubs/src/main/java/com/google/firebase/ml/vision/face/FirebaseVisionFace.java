// Stand-in for firebase-ml-vision's com.google.firebase.ml.vision.face.FirebaseVisionFace (the registry does not serve firebase-ml-vision).
package com.google.firebase.ml.vision.face;

import android.graphics.Rect;

public class FirebaseVisionFace {
    private final Rect boundingBox;
    private final float headEulerAngleY;

    /**
     * Faces here are built directly from a box and an angle, unlike the library, whose faces come
     * from a detector and also give landmarks and tracking data.
     */
    public FirebaseVisionFace(Rect boundingBox, float headEulerAngleY) {
        this.boundingBox = boundingBox;
        this.headEulerAngleY = headEulerAngleY;
    }

    public Rect getBoundingBox() {
        return boundingBox;
    }

    public float getHeadEulerAngleY() {
        return headEulerAngleY;
    }
}
