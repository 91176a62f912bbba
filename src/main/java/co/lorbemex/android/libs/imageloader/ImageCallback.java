package co.lorbemex.android.libs.imageloader;

import android.graphics.Bitmap;

/**
 * Outcome of an image load, on the main thread.
 */
public interface ImageCallback {

    void notifyLoaded(Bitmap bitmap);

    void notifyFailed();
}
