package co.lorbemex.android;

import java.util.Map;

/**
 * Implemented by the host Application: signs payloads for the SDK and gives it the push token.
 */
public interface UjetRequestListener {

    void onSignPayloadRequest(Map<String, Object> payload, UjetPayloadType payloadType, UjetTokenCallback tokenCallback);

    String onRequestPushToken();
}
