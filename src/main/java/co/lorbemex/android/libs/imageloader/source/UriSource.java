/*
 * Copies the data behind a content uri into a file named after the key in the app's cache
 * directory and returns it. It returns null when no stream opens or the copy fails.
 */
package co.lorbemex.android.libs.imageloader.source;

import android.content.Context;
import android.net.Uri;

import co.lorbemex.android.common.utils.ResponseReader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * An image behind a content uri (e.g. the gallery), copied to a temporary file.
 */
public final class UriSource implements ImageSource {

    final Context context;
    final Uri uri;
    final String key;

    public UriSource(Context context, Uri uri, String key) {
        this.context = context;
        this.uri = uri;
        this.key = key;
    }

    @Override
    public File getFile() {
        InputStream input = null;
        OutputStream output = null;
        try {
            input = context.getContentResolver().openInputStream(uri);
            // A null stream returns null before any file is created.
            if (input == null) {
                return null;
            }
            // FileOutputStream truncates, so a second load with the same key overwrites the
            // earlier copy.
            File file = new File(context.getCacheDir(), key + ".copy");
            output = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            int count;
            while ((count = input.read(buffer)) != -1) {
                output.write(buffer, 0, count);
            }
            return file;
        } catch (IOException | SecurityException e) {
            return null;
        } finally {
            ResponseReader.closeQuietly(input);
            ResponseReader.closeQuietly(output);
        }
    }
}
