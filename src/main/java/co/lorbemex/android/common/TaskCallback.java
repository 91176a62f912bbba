package co.lorbemex.android.common;

/**
 * Outcome of an SDK task.
 */
public interface TaskCallback<T> {

    void onTaskSuccess(T result);

    void onTaskFailure();
}
