package co.lorbemex.android.api.http;

import co.lorbemex.android.common.TaskCallback;
import co.lorbemex.android.network.request.ApiCall;
import co.lorbemex.android.network.request.ApiCallback;
import co.lorbemex.android.network.request.ApiResponse;

/**
 * Turns an API result into a task result: a 2xx response gives its body, anything else a failure.
 * A null task callback drops the result.
 */
public final class TaskCallbackAdapter<T> implements ApiCallback<T> {

    private final TaskCallback<T> callback;

    public TaskCallbackAdapter(TaskCallback<T> callback) {
        this.callback = callback;
    }

    @Override
    public void onResponse(ApiCall call, ApiResponse<T> response) {
        if (callback == null) {
            return;
        }
        if (response.code >= 200 && response.code < 300) {
            callback.onTaskSuccess(response.body);
        } else {
            callback.onTaskFailure();
        }
    }

    @Override
    public void onFailure(ApiCall call, Throwable t) {
        if (callback != null) {
            callback.onTaskFailure();
        }
    }
}
