/*
 * Fetches a URL into a file on a cached thread pool and reports the outcome to a TaskCallback on
 * the main thread through DelayedExecutor. The body is streamed into a sibling ".part" file and
 * renamed to the target only after it was fully written. A non-empty target therefore counts as a
 * finished earlier download and is returned without a request.
 */
package co.lorbemex.android.common.utils;

import co.lorbemex.android.common.TaskCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Downloads a file in the background; the callback hears on the main thread, with the file's path
 * on success. A file already at the path is reused.
 */
public final class FileDownloader {

    /**
     * Each concurrent download gets its own thread; idle threads are reused.
     */
    private static final ExecutorService executor = Executors.newCachedThreadPool();

    private FileDownloader() {
    }

    @SuppressWarnings("unchecked")
    public static void download(final String url, final String path, final int timeoutMillis,
                                final TaskCallback callback) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // A null url counts as failure without touching the network.
                final boolean ok = url != null && fetch(url, new File(path), timeoutMillis);
                // The result is handed to the main thread, so callback code may touch views.
                DelayedExecutor.post(new Runnable() {
                    @Override
                    public void run() {
                        if (ok) {
                            callback.onTaskSuccess(path);
                        } else {
                            callback.onTaskFailure();
                        }
                    }
                });
            }
        });
    }

    /**
     * True when the target already holds content or the download and rename succeed. False on a
     * status of 400 or above, any IOException, or a failed rename.
     */
    static boolean fetch(String url, File target, int timeoutMillis) {
        if (target.isFile() && target.length() > 0) {
            return true;
        }
        File partial = new File(target.getPath() + ".part");
        HttpURLConnection connection = null;
        InputStream input = null;
        OutputStream output = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(timeoutMillis);
            connection.setReadTimeout(timeoutMillis);
            // getResponseCode sends the request; for example 404 returns false, while 200 goes on
            // to read the body.
            if (connection.getResponseCode() >= 400) {
                return false;
            }
            input = connection.getInputStream();
            output = new FileOutputStream(partial);
            byte[] buffer = new byte[8192];
            int count;
            while ((count = input.read(buffer)) != -1) {
                output.write(buffer, 0, count);
            }
            // Closed before the rename so every byte is flushed; nulled so the finally block does
            // not close it twice.
            output.close();
            output = null;
            // FileOutputStream truncates, so a ".part" left by a failed attempt is overwritten by
            // the next one.
            return partial.renameTo(target);
        } catch (IOException e) {
            return false;
        } finally {
            ResponseReader.closeQuietly(input);
            ResponseReader.closeQuietly(output);
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
