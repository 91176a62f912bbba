package co.lorbemex.android.common;

/**
 * A callback for tasks whose outcome nobody waits for.
 */
public final class NoOpTaskCallback<T> implements TaskCallback<T> {

    @Override
    public void onTaskSuccess(T result) {
    }

    @Override
    public void onTaskFailure() {
    }
}
