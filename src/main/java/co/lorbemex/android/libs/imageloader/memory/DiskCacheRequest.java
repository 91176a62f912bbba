package co.lorbemex.android.libs.imageloader.memory;

import android.graphics.Bitmap;

/**
 * The memory target when memory caching is off: keeps nothing.
 */
public final class DiskCacheRequest implements ImageTarget {

    final String key;

    public DiskCacheRequest(String key) {
        this.key = key;
    }

    @Override
    public boolean put(Bitmap bitmap) {
        return false;
    }
}
