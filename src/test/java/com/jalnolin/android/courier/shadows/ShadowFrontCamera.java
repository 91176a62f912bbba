package com.jalnolin.android.courier.shadows;

import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowCamera;

/**
 * The device's camera (a device stand-in): Robolectric's camera, with a front-facing camera present as a phone
 * has one, unless a test names the cameras itself, and focusing that succeeds.
 */
@Implements(Camera.class)
public class ShadowFrontCamera extends ShadowCamera {

    @RealObject
    private Camera camera;

    /** Focusing succeeds, reported on the caller's looper as a device reports it. */
    @Implementation
    protected void autoFocus(Camera.AutoFocusCallback callback) {
        super.autoFocus(callback);
        new Handler(Looper.myLooper()).post(() -> {
            if (hasRequestedAutoFocus()) {
                invokeAutoFocusCallback(true, camera);
            }
        });
    }

    @Implementation
    protected static int getNumberOfCameras() {
        if (ShadowCamera.getNumberOfCameras() == 0) {
            Camera.CameraInfo front = new Camera.CameraInfo();
            front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
            front.orientation = 270;
            addCameraInfo(0, front);
        }
        return ShadowCamera.getNumberOfCameras();
    }
}
