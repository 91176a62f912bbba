package co.lorbemex.android.clean.domain;

/**
 * Callback of a use case run in the background; called on the main thread.
 */
public final class AsyncTaskRunner {

    private AsyncTaskRunner() {
    }

    public interface Callback<R> extends UseCase.Callback<R> {
    }
}
