package co.lorbemex.android.libs.imageloader.api;

import android.net.Uri;
import android.widget.ImageView;

import co.lorbemex.android.libs.imageloader.ImageCallback;

/**
 * An image request being built: where the image comes from, how it is sized and cached, and where
 * it goes.
 */
public interface RequestBuilder2 {

    RequestBuilder2 url(String url);

    RequestBuilder2 uri(Uri uri);

    RequestBuilder2 resize(int width, int height);

    RequestBuilder2 placeholder(int drawableRes);

    RequestBuilder2 skipDiskCache();

    void into(ImageView view);

    void into(ImageCallback callback);
}
