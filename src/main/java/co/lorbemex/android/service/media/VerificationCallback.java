/*
 * Reports the verification request's outcome to the log alone. Status 200 or 201 is info, any
 * other status is a warning with the code, and a failed transport is an error carrying the
 * throwable.
 */
package co.lorbemex.android.service.media;

import co.lorbemex.android.api.response.VerificationResponse;
import co.lorbemex.android.libs.logging.Logger2;
import co.lorbemex.android.network.request.ApiCall;
import co.lorbemex.android.network.request.ApiCallback;
import co.lorbemex.android.network.request.ApiResponse;

/**
 * Logs the result of the verification the agent asked for.
 */
final class VerificationCallback implements ApiCallback<VerificationResponse> {

    final SmartActionHandler handler;

    VerificationCallback(SmartActionHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onResponse(ApiCall call, ApiResponse<VerificationResponse> response) {
        // No other 2xx counts as success, so a 202 or 204 is logged as a failure.
        if (response.code == 200 || response.code == 201) {
            Logger2.info("Verification sent");
        } else {
            Logger2.warn("Failed to send the verification with http code %d", response.code);
        }
    }

    @Override
    public void onFailure(ApiCall call, Throwable t) {
        Logger2.error(t, "Failed to send the verification");
    }
}
