// Stand-in for CameraX's androidx.camera.core.ImageCaptureException (the registry does not serve CameraX).
package androidx.camera.core;

public class ImageCaptureException extends Exception {
    public ImageCaptureException(String message) {
        super(message);
    }
}
