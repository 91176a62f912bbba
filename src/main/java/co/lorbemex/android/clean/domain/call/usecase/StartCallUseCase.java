/*
 * Sends one create request with the five values of Params and reports only whether it succeeded.
 * Any 2xx code counts as success, and the String body of the response is ignored. Other codes, or
 * a transport failure, report onError. The Response carries no data, so callers learn nothing
 * beyond success or failure.
 */
package co.lorbemex.android.clean.domain.call.usecase;

import co.lorbemex.android.clean.domain.AsyncTaskRunner;
import co.lorbemex.android.clean.source.PhoneNumberInputContract;
import co.lorbemex.android.network.request.ApiCall;
import co.lorbemex.android.network.request.ApiCallback;
import co.lorbemex.android.network.request.ApiResponse;

import java.util.Map;

/**
 * Starts an in-app IVR call (POST calls/in_app_ivr) before the IVR number is dialed: the contact
 * name, the menu id, the session id as the action, the signed custom data token as its options and
 * the custom data as the contact.
 */
public final class StartCallUseCase extends AsyncTaskRunner<StartCallUseCase.Params, StartCallUseCase.Response> {

    private final PhoneNumberInputContract api;

    public StartCallUseCase(PhoneNumberInputContract api) {
        this.api = api;
    }

    @Override
    public void loadMenuPath(Params params) {
        // Held in a local, since useCaseCallback is overwritten if this instance runs again before
        // the server answers.
        final Callback<Response> callback = useCaseCallback;
        api.createInAppIvr(params.contactName, params.menuId, params.sessionId, params.customDataToken,
                params.customData, new ApiCallback<String>() {
                    @Override
                    public void onResponse(ApiCall call, ApiResponse<String> response) {
                        // Range check: 200, 201 or 204 succeed, while 302 or 400 fail.
                        if (response.code >= 200 && response.code < 300) {
                            callback.onSuccess(new Response());
                        } else {
                            callback.onError();
                        }
                    }

                    @Override
                    public void onFailure(ApiCall call, Throwable t) {
                        callback.onError();
                    }
                });
    }

    public static final class Params implements AsyncTaskRunner.RequestValues {
        final String contactName;
        final String sessionId;
        final int menuId;
        final String customDataToken;
        final Map<String, Map<String, Object>> customData;

        /**
         * The order differs: here sessionId comes before menuId, but in the createInAppIvr call it
         * comes after it, so callers must match this constructor's order.
         */
        public Params(String contactName, String sessionId, int menuId, String customDataToken,
                      Map<String, Map<String, Object>> customData) {
            this.contactName = contactName;
            this.sessionId = sessionId;
            this.menuId = menuId;
            this.customDataToken = customDataToken;
            this.customData = customData;
        }
    }

    public static final class Response implements AsyncTaskRunner.ResponseValue {
    }
}
