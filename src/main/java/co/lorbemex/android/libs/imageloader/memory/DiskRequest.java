/*
 * An ImageTarget whose put writes nothing and returns false for any bitmap, null included, so
 * callers see the bitmap as not stored.
 */
package co.lorbemex.android.libs.imageloader.memory;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * The disk target after skipDiskCache: keeps nothing.
 */
public final class DiskRequest implements ImageTarget {

    final Context context;
    final String url;
    final String key;

    public DiskRequest(Context context, String url, String key) {
        this.context = context;
        this.url = url;
        this.key = key;
    }

    @Override
    public boolean put(Bitmap bitmap) {
        return false;
    }
}
