/*
 * Returns the file at the path only when it exists and is a regular file; a directory or a missing
 * path gives null.
 */
package co.lorbemex.android.libs.imageloader.source;

import java.io.File;

/**
 * An image file on the device.
 */
public final class FileSource implements ImageSource {

    final String path;

    public FileSource(String path) {
        this.path = path;
    }

    @Override
    public File getFile() {
        File file = new File(path);
        return file.isFile() ? file : null;
    }
}
