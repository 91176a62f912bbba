/*
 * Runs image load requests from a shared static FIFO queue. enqueue adds a request and dispatches
 * the head, which is either served from the memory cache through DelayedExecutor or handed to a
 * fixed thread pool as a DecodeTask. A DecodeTask tries the request's sources in order for a file,
 * decodes it, stores the bitmap in every target, and posts success or failure through
 * DelayedExecutor. Each posted delivery, and the end of each DecodeTask, calls dispatchNext again,
 * so the queue drains as earlier requests finish. Every queue access holds the pendingRequests
 * monitor.
 */
package co.lorbemex.android.libs.imageloader;

import android.graphics.Bitmap;

import co.lorbemex.android.common.utils.DelayedExecutor;
import co.lorbemex.android.libs.imageloader.source.ImageSource;
import co.lorbemex.android.libs.imageloader.memory.ImageTarget;
import co.lorbemex.android.libs.imageloader.memory.MemoryCache;

import java.io.File;
import java.util.LinkedList;
import java.util.Queue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

final class ImageDispatcher {
    private static final Queue<LoadRequest> pendingRequests = new LinkedList<>();
    /**
     * The pool size is half the processor count, never below one. For example, 8 cores give 4
     * threads, and 1 core gives 1 because 1 / 2 is 0.
     */
    private static final ExecutorService executor =
            Executors.newFixedThreadPool(Math.max(1, Runtime.getRuntime().availableProcessors() / 2));

    /**
     * Enqueue a LoadRequest to pendingRequests
     *
     * @param loadRequest LoadRequest instance
     */
    static void enqueue(LoadRequest loadRequest) {
        synchronized (pendingRequests) {
            pendingRequests.add(loadRequest);
            // Dispatches at most one request per enqueue. The rest wait until a delivery or a
            // finished task calls dispatchNext.
            dispatchNext();
        }
    }

    /**
     * The caller must hold the pendingRequests monitor, since LinkedList is not thread-safe. Every
     * call site here does.
     */
    private static void dispatchNext() {
        if (!pendingRequests.isEmpty()) {
            LoadRequest request = pendingRequests.poll();
            final Bitmap bitmap = MemoryCache.get(request.key);
            if (bitmap != null) {
                final ImageCallback callback = request.callback;
                DelayedExecutor.post(new Runnable() {
                    @Override
                    public final void run() {
                        callback.notifyLoaded(bitmap);

                        // The post runs later, outside the enqueue lock, so the monitor must be
                        // taken again before the queue is touched.
                        synchronized (pendingRequests) {
                            dispatchNext();
                        }
                    }
                });
            } else {
                executor.execute(new DecodeTask(request));
            }
        }
    }

    static final class DecodeTask implements Runnable {
        LoadRequest request;

        DecodeTask(LoadRequest request) {
            this.request = request;
        }

        private void deliverFailure() {
            DelayedExecutor.post(new Runnable() {
                @Override
                public final void run() {
                    request.callback.notifyFailed();

                    synchronized (pendingRequests) {
                        dispatchNext();
                    }
                }
            });
        }

        private void deliverBitmap(final Bitmap bitmap) {
            DelayedExecutor.post(new Runnable() {
                @Override
                public final void run() {
                    request.callback.notifyLoaded(bitmap);

                    synchronized (pendingRequests) {
                        dispatchNext();
                    }
                }
            });
        }

        @Override
        public final void run() {
            try {
                // Checked again because another task for the same key may have filled the cache
                // since this request was queued.
                Bitmap bitmap = MemoryCache.get(request.key);
                if (bitmap != null) {
                    deliverBitmap(bitmap);
                    return;
                }

                if (request.decoder == null) {
                    deliverFailure();
                    return;
                }

                File tempFile = null;
                // Sources are tried in the order they were added, and the first non-null file
                // wins.
                for (ImageSource source : request.sources) {
                    tempFile = source.getFile();
                    if (tempFile != null) {
                        break;
                    }
                }

                if (tempFile == null) {
                    deliverFailure();
                    return;
                }
                bitmap = request.decoder.decodeFile(tempFile);
                if (bitmap == null) {
                    deliverFailure();
                    return;
                }

                for (ImageTarget target : request.targets) {
                    // Each target is isolated, so one failing put does not stop the other targets
                    // or the delivery.
                    try {
                        target.put(bitmap);
                    } catch (Exception ignored) {
                        ignored.printStackTrace();
                    }
                }

                deliverBitmap(bitmap);
            } catch (Exception e) {
                deliverFailure();
            } finally {
                // Runs on every path, including the early returns. This is in addition to the
                // dispatchNext inside the posted delivery.
                synchronized (pendingRequests) {
                    dispatchNext();
                }
            }
        }
    }
}
