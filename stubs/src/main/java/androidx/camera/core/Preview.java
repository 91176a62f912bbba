// Stand-in for CameraX's androidx.camera.core.Preview (the registry does not serve CameraX): while bound, the surface provider shows the stand-in camera's frame, one solid colour.
package androidx.camera.core;

public final class Preview extends UseCase {
    private SurfaceProvider surfaceProvider;

    private Preview() {
    }

    public interface SurfaceProvider {
        /** Shows a frame of [color], or nothing (0) once the preview stops. */
        void onFrame(int color);
    }

    public void setSurfaceProvider(SurfaceProvider surfaceProvider) {
        this.surfaceProvider = surfaceProvider;
        onBound(isBound());
    }

    @Override
    void onBound(boolean bound) {
        if (surfaceProvider != null) {
            surfaceProvider.onFrame(bound ? FRAME_COLOR : 0);
        }
    }

    public static final class Builder {
        public Preview build() {
            return new Preview();
        }
    }
}
