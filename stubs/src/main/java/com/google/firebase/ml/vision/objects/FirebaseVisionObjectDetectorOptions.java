// Stand-in for firebase-ml-vision's com.google.firebase.ml.vision.objects.FirebaseVisionObjectDetectorOptions (the registry does not serve firebase-ml-vision).
package com.google.firebase.ml.vision.objects;

public class FirebaseVisionObjectDetectorOptions {
    public static final int STREAM_MODE = 1;
    public static final int SINGLE_IMAGE_MODE = 2;

    private final int detectorMode;

    private FirebaseVisionObjectDetectorOptions(int detectorMode) {
        this.detectorMode = detectorMode;
    }

    public int getDetectorMode() {
        return detectorMode;
    }

    /**
     * Only the detector mode can be set, unlike the library's builder, which can also enable
     * multiple objects and classification.
     */
    public static class Builder {
        private int detectorMode = STREAM_MODE;

        public Builder setDetectorMode(int detectorMode) {
            this.detectorMode = detectorMode;
            return this;
        }

        public FirebaseVisionObjectDetectorOptions build() {
            return new FirebaseVisionObjectDetectorOptions(detectorMode);
        }
    }
}
