/*
 * Downloads the url with HttpURLConnection into a file named after the key in the app's cache
 * directory and returns it. HTTP errors and failed connections give null.
 */
package co.lorbemex.android.libs.imageloader.source;

import android.content.Context;

import co.lorbemex.android.common.utils.ResponseReader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * An image on the web, downloaded to a temporary file.
 */
public final class UrlSource implements ImageSource {

    final Context context;
    final String url;
    final String key;

    public UrlSource(Context context, String url, String key) {
        this.context = context;
        this.url = url;
        this.key = key;
    }

    @Override
    public File getFile() {
        HttpURLConnection connection = null;
        InputStream input = null;
        OutputStream output = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            // Allows 15 seconds for connecting and 15 for each read. A timeout throws
            // SocketTimeoutException, an IOException, so it ends as null.
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            // getResponseCode sends the request. Any code from 400 up, such as 404 or 503, gives
            // null before any file exists.
            if (connection.getResponseCode() >= 400) {
                return null;
            }
            // A later download with the same key overwrites this file.
            File file = new File(context.getCacheDir(), key + ".download");
            input = connection.getInputStream();
            output = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            int count;
            while ((count = input.read(buffer)) != -1) {
                output.write(buffer, 0, count);
            }
            return file;
        } catch (IOException e) {
            return null;
        } finally {
            // The streams are closed and the connection is dropped on every path, including the
            // early null return.
            ResponseReader.closeQuietly(input);
            ResponseReader.closeQuietly(output);
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
