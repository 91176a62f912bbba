/*
 * Runs after the previous calls have been processed, whether that step succeeded or failed, and
 * posts the original create-call request again. It reuses the base URL, mapper, queue, request and
 * callback held by the CreateCallCallback that created it.
 */
package co.lorbemex.android.api;

import co.lorbemex.android.network.http.HttpMethod;
import co.lorbemex.android.network.request.ApiCall;
import co.lorbemex.android.common.TaskCallback;
import co.lorbemex.android.data.model.Call2;

final class RetryCallCallback implements TaskCallback<Call2[]> {

  final CreateCallCallback createCallCallback;

  RetryCallCallback(CreateCallCallback createCallCallback) {
    this.createCallCallback = createCallCallback;
  }

  @Override
  public void onTaskSuccess(Call2[] calls) {
    retryCall();
  }

  @Override
  public void onTaskFailure() {
    retryCall();
  }

  private void retryCall() {
    ApiCall create = new ApiCall.Builder(createCallCallback.apiService.baseUrl, "calls", HttpMethod.Post)
        .body(createCallCallback.apiService.payloadMapper.toPayload(createCallCallback.request))
        .build();
    // The result goes to the original callback rather than back through CreateCallCallback, so an
    // in-progress error on this second try is not handled again and the request is retried only
    // once.
    createCallCallback.apiService.requestClient.enqueue(create, Call2.class, createCallCallback.callback);
  }
}
