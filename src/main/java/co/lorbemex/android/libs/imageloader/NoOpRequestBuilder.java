/*
 * Answers every builder call by returning itself and ignores both into targets. A chain like
 * url(...).resize(...).into(view) runs but loads nothing.
 */
package co.lorbemex.android.libs.imageloader;

import android.net.Uri;
import android.widget.ImageView;

import co.lorbemex.android.libs.imageloader.api.ImageLoader;
import co.lorbemex.android.libs.imageloader.api.RequestBuilder2;

/**
 * The loader without a context: every request is dropped.
 */
final class NoOpRequestBuilder implements RequestBuilder2, ImageLoader {

    /**
     * It is also the ImageLoader entry point, so the chain starts and continues on this one
     * object.
     */
    @Override
    public RequestBuilder2 url(String url) {
        return this;
    }

    @Override
    public RequestBuilder2 uri(Uri uri) {
        return this;
    }

    @Override
    public RequestBuilder2 resize(int width, int height) {
        return this;
    }

    @Override
    public RequestBuilder2 placeholder(int drawableRes) {
        return this;
    }

    @Override
    public RequestBuilder2 skipDiskCache() {
        return this;
    }

    @Override
    public void into(ImageView view) {
    }

    /**
     * Neither notifyLoaded nor notifyFailed is called on the callback.
     */
    @Override
    public void into(ImageCallback callback) {
    }
}
