package co.lorbemex.android.libs.imageloader.source;

import java.io.File;

/**
 * A place an image file can come from; getFile returns null when it has none.
 */
public interface ImageSource {

    File getFile();
}
