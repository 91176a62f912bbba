package com.jalnolin.android.courier.shadows;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.view.TextureView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowTextureView;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

/**
 * A TextureView as the device's screen gives it (a device stand-in): its surface becomes available once a listener
 * waits for it, and what it shows, the camera's preview, is one solid colour, as the camera stand-in's frames are.
 */
@Implements(TextureView.class)
public class ShadowCameraTextureView extends ShadowTextureView {
    /** The stand-in camera's frame colour: a mid grey. */
    private static final int FRAME_COLOR = 0xFF808080;

    @Implementation
    protected void setSurfaceTextureListener(TextureView.SurfaceTextureListener listener) {
        TextureView view = (TextureView) realView;
        reflector(TextureViewReflector.class, view).setSurfaceTextureListener(listener);
        if (listener != null) {
            view.post(() -> listener.onSurfaceTextureAvailable(new SurfaceTexture(false), view.getWidth(), view.getHeight()));
        }
    }

    @Implementation
    protected boolean isAvailable() {
        return true;
    }

    @Implementation
    protected Bitmap getBitmap(Bitmap bitmap) {
        bitmap.eraseColor(FRAME_COLOR);
        return bitmap;
    }

    @ForType(TextureView.class)
    interface TextureViewReflector {
        @Direct
        void setSurfaceTextureListener(TextureView.SurfaceTextureListener listener);
    }
}
