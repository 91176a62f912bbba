package co.lorbemex.android.libs.imageloader.api;

import android.net.Uri;

/**
 * Starts an image request from a url (web address or file path) or a content uri.
 */
public interface ImageLoader {

    RequestBuilder2 url(String url);

    RequestBuilder2 uri(Uri uri);
}
