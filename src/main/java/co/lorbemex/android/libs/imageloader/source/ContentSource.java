package co.lorbemex.android.libs.imageloader.source;

import android.content.Context;
import android.graphics.Bitmap;

import co.lorbemex.android.libs.imageloader.BitmapUtils;

import java.io.File;

/**
 * The image cache on disk: the file an earlier load stored under the key.
 */
public final class ContentSource implements ImageSource {

    final Context context;
    final String url;
    final String key;

    public ContentSource(Context context, String url, String key) {
        this.context = context;
        this.url = url;
        this.key = key;
    }

    public static File cacheDir(Context context) {
        File dir = new File(context.getCacheDir(), "ujet_images");
        if (!dir.isDirectory()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * The format the cache stores an image from this url in (PNG when there is no url).
     */
    public static Bitmap.CompressFormat compressFormat(String url) {
        return url == null ? Bitmap.CompressFormat.PNG : BitmapUtils.getCompressFormat(url);
    }

    @Override
    public File getFile() {
        File file = BitmapUtils.getCacheFile(cacheDir(context), key, compressFormat(url));
        return file.isFile() ? file : null;
    }
}
