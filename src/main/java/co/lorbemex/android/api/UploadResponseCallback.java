/*
 * Receives the HTTP result of sending a file to the url of an UploadResponse, and moves the
 * outcome onto the service's main executor before calling the task callback. On success, the value
 * passed on is the key the upload was sent with.
 */
package co.lorbemex.android.api;

import co.lorbemex.android.api.response.UploadResponse;
import co.lorbemex.android.common.TaskCallback;
import co.lorbemex.android.common.utils.ResponseReader;
import co.lorbemex.android.libs.logging.Logger2;
import co.lorbemex.android.network.request.ApiCall;
import co.lorbemex.android.network.request.HttpCallback;
import co.lorbemex.android.network.request.HttpResponse;

import java.io.IOException;

/**
 * End of a file upload, on the main executor: a status below 400 reports the stored file's key
 * (the "key" form field), anything else a failure.
 */
final class UploadResponseCallback implements HttpCallback {

    final UjetApiService service;
    final TaskCallback callback;
    final UploadResponse uploadResponse;

    UploadResponseCallback(UjetApiService service, TaskCallback callback, UploadResponse uploadResponse) {
        this.service = service;
        this.callback = callback;
        this.uploadResponse = uploadResponse;
    }

    @Override
    public void onResponse(ApiCall call, HttpResponse response) {
        final int statusCode = response.statusCode;
        // The body is read on the HTTP callback's thread, and its content is not used. Only the
        // status code is carried into the main executor task.
        ResponseReader.read(response.rawBody);
        service.taskRunner.mainExecutor.execute(new Runnable() {
            @SuppressWarnings("unchecked")
            @Override
            public void run() {
                // The null check runs inside the task, so a missing callback still costs one hop
                // to the main executor.
                if (callback == null) {
                    return;
                }
                // Any status below 400 counts as success. A 302, for example, is reported the same
                // as a 200.
                if (statusCode < 400) {
                    // The value comes from the form fields this upload sent, not from the
                    // response. If the fields have no "key", the callback gets null as its success
                    // value.
                    callback.onTaskSuccess(uploadResponse.fields.get("key"));
                } else {
                    Logger2.warn("Upload to %s failed with %d", uploadResponse.url, statusCode);
                    callback.onTaskFailure();
                }
            }
        });
    }

    @Override
    public void onFailure(ApiCall call, IOException error) {
        // Logged on the network thread, while the failure itself reaches the callback on the main
        // executor, like a response does.
        Logger2.error(error, "Upload to %s failed", uploadResponse.url);
        service.taskRunner.mainExecutor.execute(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onTaskFailure();
                }
            }
        });
    }
}
