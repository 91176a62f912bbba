// Stand-in for firebase-ml-vision's com.google.firebase.ml.vision.common.FirebaseVisionImageMetadata (the registry does not serve firebase-ml-vision).
package com.google.firebase.ml.vision.common;

public class FirebaseVisionImageMetadata {
    public static final int ROTATION_0 = 0;
    public static final int ROTATION_90 = 1;
    public static final int ROTATION_180 = 2;
    public static final int ROTATION_270 = 3;
}
