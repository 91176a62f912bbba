/*
 * Fluent builder that collects an image location (uri or url), a target size, a placeholder and
 * cache flags. On into() it computes an MD5 cache key and either serves the bitmap straight from
 * the memory cache or builds a LoadRequest for ImageDispatcher. The LoadRequest lists a
 * ContentSource before the uri/url-specific source, a BitmapDecoder over the builder's
 * DecodeConfig, and two targets picked by the cache flags. Results reach both the target field and
 * the given callback through a CallbackGroup. An ImageView callback sets the bitmap on success or
 * shows the placeholder on failure.
 */
package co.lorbemex.android.libs.imageloader;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.ImageView;

import androidx.core.content.res.ResourcesCompat;

import co.lorbemex.android.libs.imageloader.source.ContentSource;
import co.lorbemex.android.libs.imageloader.source.FileSource;
import co.lorbemex.android.libs.imageloader.source.ImageSource;
import co.lorbemex.android.libs.imageloader.source.UriSource;
import co.lorbemex.android.libs.imageloader.source.UrlSource;
import co.lorbemex.android.libs.imageloader.api.ImageLoader;
import co.lorbemex.android.libs.imageloader.api.RequestBuilder2;
import co.lorbemex.android.libs.imageloader.decode.BitmapDecoder;
import co.lorbemex.android.libs.imageloader.decode.DecodeConfig;
import co.lorbemex.android.libs.imageloader.memory.DiskCacheRequest;
import co.lorbemex.android.libs.imageloader.memory.DiskRequest;
import co.lorbemex.android.libs.imageloader.memory.ImageTarget;
import co.lorbemex.android.libs.imageloader.memory.MemoryCache;
import co.lorbemex.android.libs.imageloader.memory.ResourceRequest;

public class RealRequestBuilder implements RequestBuilder2, ImageLoader {
    final Context context;
    final Resources resources;

    private Uri uri;
    private String url;
    private ImageCallback target;
    private DecodeConfig options = new DecodeConfig();
    private boolean memoryCacheEnabled = true;
    private boolean diskCacheEnabled = true;
    /**
     * Zero means no placeholder, and ImageViewCallback checks for it.
     */
    int placeholderRes;

    /**
     * Leaves context and resources null, although placeholder drawing in ImageViewCallback uses
     * both.
     */
    RealRequestBuilder() {
        this.context = null;
        this.resources = null;
    }

    private RealRequestBuilder(Context context) {
        this.context = context;
        this.resources = context.getResources();
    }

    public static ImageLoader create(Context context) {
        if (context == null) {
            // A null context gives a NoOpRequestBuilder instead of an exception.
            return new NoOpRequestBuilder();
        }

        return new RealRequestBuilder(context);
    }

    /**
     * uri takes precedence. Otherwise url must be non-null: any url starting with "http" (so
     * "https" too) uses UrlSource, and everything else is read as a file path.
     */
    private ImageSource createSource(String key) {
        if (uri != null) {
            return new UriSource(context, uri, key);
        } else if (url.startsWith("http")) {
            return new UrlSource(context, url, key);
        } else {
            return new FileSource(url);
        }
    }

    /**
     * The size is part of the key only when both dimensions are positive. For example, "a.png"
     * with resize(100, 50) hashes "a.png_100x50", and without resize it hashes "a.png". A resized
     * load and a full-size load therefore never share a cache entry. Here uri is preferred over
     * url, as in createSource.
     */
    private String buildCacheKey() {
        int width = options.width;
        int height = options.height;

        String urlPart = uri != null ? uri.toString() : url;
        if (height > 0 && width > 0) {
            return BitmapUtils.cacheKey(urlPart, width, height);
        } else {
            return BitmapUtils.md5(urlPart);
        }
    }

    private void load(ImageCallback callback) {
        String key = buildCacheKey();
        Bitmap bitmap = MemoryCache.get(key);
        // On a memory hit the callbacks run synchronously on the calling thread, and nothing is
        // queued.
        if (bitmap != null) {
            // CallbackGroup skips null entries, so the target field may be unset.
            CallbackGroup group = new CallbackGroup(target, callback);
            group.notifyLoaded(bitmap);
            return;
        }

        ImageSource source = createSource(key);
        ImageTarget memoryRequest = createMemoryRequest(key);
        ImageTarget diskRequest = createDiskRequest(key);
        LoadRequest request = new LoadRequest();
        request.key = key;
        // ContentSource gets the raw url even when uri is set, and it is tried before the uri/url
        // source.
        LoadRequest sourcedRequest = request.addSource(new ContentSource(context, url, key)).addSource(source);
        // The decoder keeps this builder's DecodeConfig, so resize values set before into() decide
        // the sample size.
        sourcedRequest.decoder = new BitmapDecoder(options);
        LoadRequest targetedRequest = sourcedRequest.addTarget(memoryRequest).addTarget(diskRequest);
        targetedRequest.callback = new CallbackGroup(target, callback);
        ImageDispatcher.enqueue(targetedRequest);
    }

    private ImageTarget createMemoryRequest(String key) {
        return memoryCacheEnabled ? new MemoryCache(key) : new DiskCacheRequest(key);
    }

    private ImageTarget createDiskRequest(String key) {
        // skipDiskCache switches this target from ResourceRequest to DiskRequest. Both get the
        // url, not the uri.
        return diskCacheEnabled ? new ResourceRequest(context, url, key) : new DiskRequest(context, url, key);
    }

    @Override
    public RequestBuilder2 skipDiskCache() {
        diskCacheEnabled = false;
        return this;
    }

    @Override
    public RequestBuilder2 placeholder(int drawableRes) {
        this.placeholderRes = drawableRes;
        return this;
    }

    @Override
    public RequestBuilder2 resize(int width, int height) {
        // A non-positive width or height turns off both size-based sampling in BitmapDecoder and
        // the size suffix in the cache key.
        options.width = width;
        options.height = height;
        return this;
    }

    @Override
    public RequestBuilder2 uri(Uri uri) {
        this.uri = uri;
        return this;
    }

    @Override
    public RequestBuilder2 url(String url) {
        this.url = url;
        return this;
    }

    @Override
    public void into(ImageView view) {
        load(new ImageViewCallback(view));
    }

    @Override
    public void into(ImageCallback callback) {
        load(callback);
    }

    final class ImageViewCallback implements ImageCallback {
        private ImageView imageView;

        ImageViewCallback(ImageView imageView) {
            this.imageView = imageView;
        }

        // Shows the placeholder drawable, if one was set, when loading fails
        @Override
        public final void notifyFailed() {
            // The placeholder appears only on failure; nothing is shown while the image loads.
            if (placeholderRes != 0) {
                imageView.setImageDrawable(ResourcesCompat.getDrawable(resources, placeholderRes, context.getTheme()));
            }
        }

        @Override
        public final void notifyLoaded(Bitmap bitmap) {
            imageView.setImageBitmap(bitmap);
        }
    }

    final class CallbackGroup implements ImageCallback {
        private ImageCallback[] callbacks;

        CallbackGroup(ImageCallback... callbacks) {
            this.callbacks = callbacks;
        }

        @Override
        public final void notifyFailed() {
            // Callbacks run in constructor order, so the builder's target is notified before the
            // callback passed to into().
            for (ImageCallback callback : callbacks) {
                if (callback != null) {
                    callback.notifyFailed();
                }
            }
        }

        @Override
        public final void notifyLoaded(Bitmap bitmap) {
            for (ImageCallback callback : callbacks) {
                if (callback != null) {
                    callback.notifyLoaded(bitmap);
                }
            }
        }
    }
}
