// Stand-in for CameraX's androidx.camera.core.Preview (the registry does not serve CameraX): no camera draws to the surface here.
package androidx.camera.core;

public final class Preview extends UseCase {
    private Preview() {
    }

    public interface SurfaceProvider {
    }

    public void setSurfaceProvider(SurfaceProvider surfaceProvider) {
    }

    public static final class Builder {
        public Preview build() {
            return new Preview();
        }
    }
}
