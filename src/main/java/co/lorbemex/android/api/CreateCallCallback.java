/*
 * Wraps the callback of a create-call request so that the server error saying the end user already
 * has a call in progress is handled rather than passed up. In that case it fetches the user's
 * in-progress calls, PreviousCallsCallback marks each of them failed, and RetryCallCallback then
 * posts the same request again straight to the original callback. Any other response, and every
 * failure, goes to the original callback unchanged.
 */
package co.lorbemex.android.api;

import co.lorbemex.android.network.http.HttpMethod;
import co.lorbemex.android.network.request.ApiCall;
import co.lorbemex.android.network.request.ApiCallback;
import co.lorbemex.android.network.request.ApiResponse;
import co.lorbemex.android.api.request.CreateCallRequest;
import co.lorbemex.android.data.model.Call2;
import co.lorbemex.android.libs.logging.Logger2;

final class CreateCallCallback implements ApiCallback<Call2> {

  final UjetApiService apiService;
  final CreateCallRequest request;
  final ApiCallback<Call2> callback;

  CreateCallCallback(UjetApiService apiService, CreateCallRequest request,
                     ApiCallback<Call2> callback) {
    this.apiService = apiService;
    this.request = request;
    this.callback = callback;
  }

  @Override
  public void onFailure(ApiCall call, Throwable t) {
    callback.onFailure(call, t);
  }

  @Override
  public void onResponse(ApiCall call, ApiResponse<Call2> response) {
    // The error is recognised only by an exact match on the message text; calling equals on the
    // literal also handles a null errorMessage.
    if ("End user has a call in progress".equals(response.errorMessage)) {
      Logger2.debug("End user has a call in progress");
      // Close the calls still in progress, then create the call again
      RetryCallCallback retryCallCallback = new RetryCallCallback(this);
      PreviousCallsCallback previousCallsCallback = new PreviousCallsCallback(apiService, retryCallCallback);
      ApiCall inProgressCalls = new ApiCall.Builder(apiService.baseUrl, "calls", HttpMethod.Get)
          .query("in_progress", Boolean.TRUE)
          .query("device_id", "<device_id>")
          .build();
      // In this branch the caller never sees the first response; it hears only from the retried
      // create request.
      apiService.requestClient.enqueue(inProgressCalls, Call2[].class, previousCallsCallback);
    } else {
      callback.onResponse(call, response);
    }
  }
}
