// Stand-in for CameraX's androidx.camera.core.CameraControl (the registry does not serve CameraX): there is no torch to turn on.
package androidx.camera.core;

public interface CameraControl {
    void enableTorch(boolean torch);
}
