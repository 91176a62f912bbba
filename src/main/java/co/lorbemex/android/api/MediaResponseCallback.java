/*
 * Adapts the API callback to a TaskCallback for whoever waits on the media registration. The
 * UjetApiService it keeps is not used in this class.
 */
package co.lorbemex.android.api;

import co.lorbemex.android.common.TaskCallback;
import co.lorbemex.android.data.model.Media;
import co.lorbemex.android.network.request.ApiCall;
import co.lorbemex.android.network.request.ApiCallback;
import co.lorbemex.android.network.request.ApiResponse;

/**
 * Result of registering an uploaded file: a 200 gives the Media, anything else a failure.
 */
final class MediaResponseCallback implements ApiCallback<Media> {

    final UjetApiService service;
    final TaskCallback callback;

    MediaResponseCallback(UjetApiService service, TaskCallback callback) {
        this.service = service;
        this.callback = callback;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onResponse(ApiCall call, ApiResponse<Media> response) {
        // A null callback means no one waits, so the response is dropped.
        if (callback == null) {
            return;
        }
        // Only exactly 200 counts as success, so a 201 or 204 is reported as a failure, unlike
        // TaskCallbackAdapter's whole 2xx range.
        if (response.code == 200) {
            callback.onTaskSuccess(response.body);
        } else {
            callback.onTaskFailure();
        }
    }

    @Override
    public void onFailure(ApiCall call, Throwable t) {
        // The throwable is not passed on.
        if (callback != null) {
            callback.onTaskFailure();
        }
    }
}
