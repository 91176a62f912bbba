/*
 * Bundles the three executors the SDK posts work to; the no-argument constructor builds real ones
 * and the other accepts any executors a caller supplies.
 */
package co.lorbemex.android.clean.util;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The SDK's threads: the main thread, a network pool and a pool for other background work.
 */
public final class AppExecutors {

    public final Executor mainExecutor;
    public final Executor networkExecutor;
    public final Executor executor;

    public AppExecutors() {
        // Network work gets three threads; other background work gets one, so those tasks run one
        // at a time in submission order.
        this(new MainThreadExecutor(), Executors.newFixedThreadPool(3), Executors.newSingleThreadExecutor());
    }

    public AppExecutors(Executor mainExecutor, Executor networkExecutor, Executor executor) {
        this.mainExecutor = mainExecutor;
        this.networkExecutor = networkExecutor;
        this.executor = executor;
    }

    static final class MainThreadExecutor implements Executor {
        private final Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public void execute(Runnable command) {
            // Posting queues the task on the main looper, even when called from the main thread.
            handler.post(command);
        }
    }
}
