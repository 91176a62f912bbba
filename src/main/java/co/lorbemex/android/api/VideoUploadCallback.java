/*
 * Runs after the file upload succeeds and registers the uploaded file as a video of the
 * communication. It takes the service, comm type, comm id and final callback from the
 * UploadTokenCallback that created it, posts the file's key, and sends the response to
 * MediaResponseCallback with the original callback. If the upload fails, the original callback is
 * told directly.
 */
package co.lorbemex.android.api;

import co.lorbemex.android.network.http.HttpMethod;
import co.lorbemex.android.network.request.ApiCall;
import co.lorbemex.android.api.request.MediaRequest;
import co.lorbemex.android.api.response.UploadResponse;
import co.lorbemex.android.common.TaskCallback;
import co.lorbemex.android.data.model.Media;

final class VideoUploadCallback implements TaskCallback {

  final UploadTokenCallback uploadTokenCallback;
  final UploadResponse uploadResponse;

  VideoUploadCallback(UploadTokenCallback uploadTokenCallback, UploadResponse uploadResponse) {
    this.uploadTokenCallback = uploadTokenCallback;
    this.uploadResponse = uploadResponse;
  }

  @Override
  public void onTaskSuccess(Object result) {
    UjetApiService service = uploadTokenCallback.service;
    String commType = uploadTokenCallback.commType;
    int commId = uploadTokenCallback.commId;
    // The "key" form field sent with the upload becomes the video path; if the response has no
    // such field, the path is null.
    String key = uploadResponse.fields.get("key");
    TaskCallback callback = uploadTokenCallback.taskCallback;
    // Registers the uploaded file as a video of the communication
    MediaRequest payload = new MediaRequest();
    payload.video = new MediaRequest.MediaFile();
    payload.video.path = key;
    ApiCall mediaCall =
            new ApiCall.Builder(service.baseUrl, "{commType}/{commId}/{mediaType}", HttpMethod.Post)
                    .pathParam("commType", commType)
                    .pathParam("commId", commId)
                    .pathParam("mediaType", "videos")
                    .body(service.payloadMapper.toPayload(payload))
                    .build();
    service.requestClient.enqueue(mediaCall, Media.class, new MediaResponseCallback(service, callback));
  }

  @Override
  public void onTaskFailure() {
    // Uses the same final callback that MediaResponseCallback receives on success, so the caller
    // hears of the failure at either step.
    uploadTokenCallback.taskCallback.onTaskFailure();
  }
}
