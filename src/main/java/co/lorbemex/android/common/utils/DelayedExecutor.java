/*
 * Queues runnables on the main thread's looper through one handler, created lazily and shared by
 * every method. runOnMainThread runs the work inline when the caller is already on that thread.
 * cancel drops pending posts.
 */
package co.lorbemex.android.common.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs work on the main thread, now or after a delay in milliseconds.
 */
public final class DelayedExecutor {

    private static Handler handler;

    private DelayedExecutor() {
    }

    /**
     * Synchronized, so concurrent first calls from worker threads still create only one handler.
     */
    private static synchronized Handler handler() {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        return handler;
    }

    public static void execute(Runnable runnable) {
        handler().post(runnable);
    }

    public static void post(Runnable runnable) {
        handler().post(runnable);
    }

    public static void runOnMainThread(Runnable runnable) {
        // On the main thread the runnable finishes before this returns; elsewhere it runs later,
        // in order with other posts.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            handler().post(runnable);
        }
    }

    public static void postDelayed(Runnable runnable, long delayMillis) {
        handler().postDelayed(runnable, delayMillis);
    }

    public static void runDelayed(Runnable runnable, long delayMillis) {
        handler().postDelayed(runnable, delayMillis);
    }

    /**
     * Only still-queued posts are removed, matched by identity, so pass the same instance given to
     * post.
     */
    public static void cancel(Runnable runnable) {
        handler().removeCallbacks(runnable);
    }
}
