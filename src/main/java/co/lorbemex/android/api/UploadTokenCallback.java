/*
 * First step of a video upload: it receives the UploadResponse from the upload request and uploads
 * the attachment with uploadFile. Completion goes to a VideoUploadCallback, which uses the comm
 * type and id kept here to register the uploaded file with the communication.
 */
package co.lorbemex.android.api;

import co.lorbemex.android.network.request.MultipartPart;
import co.lorbemex.android.api.response.UploadResponse;
import co.lorbemex.android.common.TaskCallback;
import co.lorbemex.android.data.model.Attachment;

public final class UploadTokenCallback implements TaskCallback {

  final UjetApiService service;
  final Attachment attachment;
  final TaskCallback taskCallback;
  final String commType;
  final int commId;

  public UploadTokenCallback(UjetApiService service, Attachment attachment,
                             String commType, int commId, TaskCallback taskCallback) {
    this.service = service;
    this.attachment = attachment;
    this.commType = commType;
    this.commId = commId;
    this.taskCallback = taskCallback;
  }

  @Override
  public void onTaskSuccess(Object o) {
    // The success value must be an UploadResponse; any other type throws ClassCastException.
    UploadResponse response = (UploadResponse) o;
    UjetApiService.uploadFile(service, response, MultipartPart.fromAttachment(attachment),
            new VideoUploadCallback(this, response));
  }

  @Override
  public void onTaskFailure() {
    // There is no null check here, so taskCallback must be non-null for failures to be reported.
    taskCallback.onTaskFailure();
  }
}
