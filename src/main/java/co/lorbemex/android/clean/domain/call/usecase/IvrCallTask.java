/*
 * Requests the call with the id from the given InAppIvrCallArgs. On a 200 with a body it stores
 * that call in the LocalRepository before reporting it, so anything that reads the repository from
 * onSuccess finds the call there. A non-200 code, an empty body or a failure reports onError and
 * stores nothing.
 */
package co.lorbemex.android.clean.domain.call.usecase;

import co.lorbemex.android.api.UjetApiService;
import co.lorbemex.android.clean.domain.AsyncTaskRunner;
import co.lorbemex.android.clean.entity.inappivrcall.InAppIvrCallArgs;
import co.lorbemex.android.data.LocalRepository;
import co.lorbemex.android.data.model.Call2;
import co.lorbemex.android.network.request.ApiCall;
import co.lorbemex.android.network.request.ApiCallback;
import co.lorbemex.android.network.request.ApiResponse;

/**
 * Takes up an in-app IVR call by its id: loads the call, stores it as the session's call (so a
 * resume finds it) and reports it.
 */
public final class IvrCallTask extends AsyncTaskRunner<IvrCallTask.IvrCallTaskArgs, IvrCallTask.Response> {

    private final UjetApiService api;
    private final LocalRepository repository;

    public IvrCallTask(UjetApiService api, LocalRepository repository) {
        this.api = api;
        this.repository = repository;
    }

    @Override
    public void loadMenuPath(final IvrCallTaskArgs args) {
        // Kept in a local, because a later run of this instance replaces useCaseCallback before
        // this answer arrives.
        final Callback<Response> callback = useCaseCallback;
        api.getCall(args.args.callId, new ApiCallback<Call2>() {
            @Override
            public void onResponse(ApiCall call, ApiResponse<Call2> response) {
                // Only exactly 200 counts as success; any other code, even another 2xx, is an
                // error.
                if (response.code != 200 || response.body == null) {
                    callback.onError();
                    return;
                }
                repository.setCall(response.body);
                callback.onSuccess(new Response(response.body));
            }

            @Override
            public void onFailure(ApiCall call, Throwable t) {
                callback.onError();
            }
        });
    }

    public static final class IvrCallTaskArgs implements AsyncTaskRunner.RequestValues {
        final InAppIvrCallArgs args;

        public IvrCallTaskArgs(InAppIvrCallArgs args) {
            this.args = args;
        }
    }

    public static final class Response implements AsyncTaskRunner.ResponseValue {
        public final Call2 call;

        public Response(Call2 call) {
            this.call = call;
        }
    }
}
