package co.lorbemex.android.api;

import co.lorbemex.android.common.CallbackProvider;
import co.lorbemex.android.common.TaskCallback;

import java.lang.reflect.Array;

/**
 * Callbacks for a batch of count tasks. Once every task has reported, the batch callback gets the
 * results in the order the callbacks were handed out, or a failure if any task failed.
 */
final class BatchCallbackProvider implements CallbackProvider {

    final UjetApiService apiService;
    final Object[] results;
    final TaskCallback taskCallback;
    private int handedOut;
    private int reported;
    private boolean failed;

    BatchCallbackProvider(UjetApiService apiService, Class<?> type, int count, TaskCallback taskCallback) {
        this.apiService = apiService;
        this.results = (Object[]) Array.newInstance(type, count);
        this.taskCallback = taskCallback;
    }

    @Override
    public TaskCallback nextCallback() {
        final int index = handedOut++;
        return new TaskCallback<Object>() {
            @Override
            public void onTaskSuccess(Object result) {
                results[index] = result;
                report(false);
            }

            @Override
            public void onTaskFailure() {
                report(true);
            }
        };
    }

    @SuppressWarnings("unchecked")
    synchronized void report(boolean failure) {
        failed |= failure;
        if (++reported < results.length) {
            return;
        }
        if (failed) {
            taskCallback.onTaskFailure();
        } else {
            taskCallback.onTaskSuccess(results);
        }
    }
}
