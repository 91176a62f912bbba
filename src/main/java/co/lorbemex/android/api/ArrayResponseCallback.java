/*
 * Turns an API response carrying a Media array into a TaskCallback result: only HTTP 200 counts as
 * success and passes the body on, while any other code or a transport failure becomes
 * onTaskFailure. A null taskCallback means the result is dropped.
 */
package co.lorbemex.android.api;

import co.lorbemex.android.network.request.ApiCall;
import co.lorbemex.android.network.request.ApiCallback;
import co.lorbemex.android.network.request.ApiResponse;
import co.lorbemex.android.common.TaskCallback;
import co.lorbemex.android.data.model.Media;

public final class ArrayResponseCallback implements ApiCallback<Media[]> {

  final UjetApiService apiService;
  final TaskCallback taskCallback;

  public ArrayResponseCallback(UjetApiService apiService, TaskCallback taskCallback) {
    this.apiService = apiService;
    this.taskCallback = taskCallback;
  }

  @Override
  public void onFailure(ApiCall call, Throwable t) {
    if (taskCallback != null) {
      taskCallback.onTaskFailure();
    }
  }

  @Override
  public void onResponse(ApiCall call, ApiResponse<Media[]> response) {
    if (taskCallback != null) {
      // A 200 with a null body still reports success and passes the null body on.
      if (response.code == 200) {
        taskCallback.onTaskSuccess(response.body);
      } else {
        taskCallback.onTaskFailure();
      }
    }
  }
}
