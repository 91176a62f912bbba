/*
 * Handles the list of in-progress calls fetched in CreateCallCallback by setting each of them to
 * Failed through updateCallStatus. All updates share one BatchCallbackProvider sized to the list,
 * so each update takes its own callback from it.
 */
package co.lorbemex.android.api;

import co.lorbemex.android.network.request.ApiCall;
import co.lorbemex.android.network.request.ApiCallback;
import co.lorbemex.android.network.request.ApiResponse;
import co.lorbemex.android.common.CallbackProvider;
import co.lorbemex.android.common.TaskCallback;
import co.lorbemex.android.data.constant.CallEndReason;
import co.lorbemex.android.data.constant.CallStatus;
import co.lorbemex.android.data.model.Call2;

final class PreviousCallsCallback implements ApiCallback<Call2[]> {

  final UjetApiService apiService;
  final TaskCallback taskCallback;

  PreviousCallsCallback(UjetApiService apiService, TaskCallback taskCallback) {
    this.apiService = apiService;
    this.taskCallback = taskCallback;
  }

  @Override
  public void onResponse(ApiCall call, ApiResponse<Call2[]> response) {
    if (response.code == 200) {
      Call2[] calls = response.body;
      // An empty or missing list still counts as success, so the pending create request can be
      // retried at once.
      if (calls == null || calls.length == 0) {
        taskCallback.onTaskSuccess(new Call2[0]);
        return;
      }
      // Marks every previous call as failed; taskCallback runs once all updates are done
      CallbackProvider callbackProvider = new BatchCallbackProvider(apiService, Call2.class, calls.length, taskCallback);
      for (Call2 previousCall : calls) {
        CallEndReason endReason = null;
        String message = null;
        // A pending call gets an end reason, EndUserCanceled if it had not yet reached the queue
        // and EndUserAbandoned otherwise, plus a message; a call that is not pending is failed
        // with a null reason and message.
        if (CallStatus.fromValue(previousCall.status).isPending()) {
          endReason = CallStatus.fromValue(previousCall.status).isBeforeQueue()
              ? CallEndReason.EndUserCanceled
              : CallEndReason.EndUserAbandoned;
          message = "Previous call doesn't exist in Android SDK";
        }
        apiService.updateCallStatus(previousCall.getId(), CallStatus.Failed, endReason, message,
            callbackProvider.nextCallback());
      }
    } else {
      // Any code other than 200 reports failure; RetryCallCallback retries the create request in
      // this case as well.
      taskCallback.onTaskFailure();
    }
  }

  @Override
  public void onFailure(ApiCall call, Throwable t) {
    taskCallback.onTaskFailure();
  }
}
