// Stand-in for CameraX's androidx.camera.core.ImageInfo (the registry does not serve CameraX).
package androidx.camera.core;

public interface ImageInfo {
    int getRotationDegrees();
}
