/*
 * Reports the send-text result to the log alone. Status 200 or 201 counts as sent, and any other
 * status is a warning carrying its code.
 */
package co.lorbemex.android.service.media;

import co.lorbemex.android.libs.logging.Logger2;
import co.lorbemex.android.network.request.ApiCall;
import co.lorbemex.android.network.request.ApiCallback;
import co.lorbemex.android.network.request.ApiResponse;

import java.util.Map;

/**
 * Logs the result of the text the end user sent for the agent's text request.
 */
final class TextMessageCallback implements ApiCallback<Map> {

    final SmartActionHandler handler;

    TextMessageCallback(SmartActionHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onResponse(ApiCall call, ApiResponse<Map> response) {
        // No other 2xx counts as success, so a 204 is logged as a failure.
        if (response.code == 200 || response.code == 201) {
            Logger2.info("Text message sent");
        } else {
            Logger2.warn("Failed to send the text message with http code %d", response.code);
        }
    }

    @Override
    public void onFailure(ApiCall call, Throwable t) {
        // Reached when no HTTP response arrived at all, so only the throwable is logged.
        Logger2.error(t, "Failed to send the text message");
    }
}
