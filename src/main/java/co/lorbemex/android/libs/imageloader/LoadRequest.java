package co.lorbemex.android.libs.imageloader;

import co.lorbemex.android.libs.imageloader.decode.BitmapDecoder;
import co.lorbemex.android.libs.imageloader.memory.ImageTarget;
import co.lorbemex.android.libs.imageloader.source.ImageSource;

import java.util.ArrayList;
import java.util.List;

/**
 * One load for ImageDispatcher: the cache key, the sources tried in order, the decoder, the
 * targets the bitmap is stored into and the callback.
 */
final class LoadRequest {

    String key;
    final List<ImageSource> sources = new ArrayList<>();
    final List<ImageTarget> targets = new ArrayList<>();
    BitmapDecoder decoder;
    ImageCallback callback;

    LoadRequest addSource(ImageSource source) {
        sources.add(source);
        return this;
    }

    LoadRequest addTarget(ImageTarget target) {
        targets.add(target);
        return this;
    }
}
