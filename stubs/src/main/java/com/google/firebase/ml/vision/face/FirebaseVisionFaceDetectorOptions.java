// Stand-in for firebase-ml-vision's com.google.firebase.ml.vision.face.FirebaseVisionFaceDetectorOptions (the registry does not serve firebase-ml-vision).
package com.google.firebase.ml.vision.face;

public class FirebaseVisionFaceDetectorOptions {
    private final float minFaceSize;

    private FirebaseVisionFaceDetectorOptions(float minFaceSize) {
        this.minFaceSize = minFaceSize;
    }

    public float getMinFaceSize() {
        return minFaceSize;
    }

    /**
     * Only the minimum face size can be set, unlike the library's builder, which also sets
     * landmark, classification and performance modes.
     */
    public static class Builder {
        private float minFaceSize = 0.1f;

        public Builder setMinFaceSize(float minFaceSize) {
            this.minFaceSize = minFaceSize;
            return this;
        }

        public FirebaseVisionFaceDetectorOptions build() {
            return new FirebaseVisionFaceDetectorOptions(minFaceSize);
        }
    }
}
