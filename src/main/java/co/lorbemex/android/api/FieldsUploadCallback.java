/*
 * Second step of a file upload: it receives the UploadResponse with the target URL and form
 * fields, then calls uploadFile to post the attachment together with those fields. The final
 * outcome of the upload goes to taskCallback.
 */
package co.lorbemex.android.api;

import co.lorbemex.android.network.request.MultipartPart;
import co.lorbemex.android.api.response.UploadResponse;
import co.lorbemex.android.common.TaskCallback;
import co.lorbemex.android.data.model.Attachment;

public final class FieldsUploadCallback implements TaskCallback {

  final UjetApiService service;
  final Attachment attachment;
  final TaskCallback taskCallback;

  public FieldsUploadCallback(UjetApiService service, Attachment attachment, TaskCallback taskCallback) {
    this.service = service;
    this.attachment = attachment;
    this.taskCallback = taskCallback;
  }

  @Override
  public void onTaskSuccess(Object o) {
    // The success value must be an UploadResponse; any other type throws ClassCastException here.
    UploadResponse response = (UploadResponse) o;
    UjetApiService.uploadFile(service, response, MultipartPart.fromAttachment(attachment), taskCallback);
  }

  @Override
  public void onTaskFailure() {
    // Failures are dropped when no taskCallback is given, while the success path hands
    // taskCallback to uploadFile as it is.
    if (taskCallback != null) {
      taskCallback.onTaskFailure();
    }
  }
}
