package co.lorbemex.android.libs.imageloader.memory;

import android.content.Context;
import android.graphics.Bitmap;

import co.lorbemex.android.libs.imageloader.BitmapUtils;
import co.lorbemex.android.libs.imageloader.source.ContentSource;

/**
 * The disk cache target: writes the bitmap to the image cache under its key, where ContentSource
 * finds it next time.
 */
public final class ResourceRequest implements ImageTarget {

    final Context context;
    final String url;
    final String key;

    public ResourceRequest(Context context, String url, String key) {
        this.context = context;
        this.url = url;
        this.key = key;
    }

    @Override
    public boolean put(Bitmap bitmap) {
        Bitmap.CompressFormat format = ContentSource.compressFormat(url);
        return BitmapUtils.saveBitmap(bitmap,
                BitmapUtils.getCacheFile(ContentSource.cacheDir(context), key, format), format);
    }
}
