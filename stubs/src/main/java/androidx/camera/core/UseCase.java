// Stand-in for CameraX's androidx.camera.core.UseCase (the registry does not serve CameraX): a use case is bound to the stand-in camera or not.
package androidx.camera.core;

public abstract class UseCase {
    /** The colour of every picture and preview frame of the stand-in camera: a mid grey. */
    static final int FRAME_COLOR = 0xFF808080;

    private boolean bound;

    boolean isBound() {
        return bound;
    }

    /** Called by the camera provider as it binds (true) or unbinds (false) this use case. */
    public void setBound(boolean bound) {
        this.bound = bound;
        onBound(bound);
    }

    void onBound(boolean bound) {
    }
}
