package co.lorbemex.android.libs.imageloader.decode;

/**
 * The size to decode to; 0 keeps the image's own size.
 */
public final class DecodeConfig {

    public int width;
    public int height;
}
