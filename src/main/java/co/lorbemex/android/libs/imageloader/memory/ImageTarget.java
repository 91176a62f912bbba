package co.lorbemex.android.libs.imageloader.memory;

import android.graphics.Bitmap;

/**
 * Where a decoded bitmap is kept; put returns whether it was stored.
 */
public interface ImageTarget {

    boolean put(Bitmap bitmap);
}
