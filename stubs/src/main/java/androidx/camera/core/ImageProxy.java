// Stand-in for CameraX's androidx.camera.core.ImageProxy (the registry does not serve CameraX): a camera frame.
package androidx.camera.core;

import android.media.Image;

public interface ImageProxy extends AutoCloseable {
    @Override
    void close();

    ImageInfo getImageInfo();

    /** The frame's media image, or null when the frame has none. */
    Image getImage();
}
