package co.lorbemex.android.api.request;

import co.lorbemex.android.libs.c.c;

/**
 * Body of POST chats/{id}/tokens: the device the chat client runs on.
 */
public class ChatTokenRequest {

    @c(a = "device_id")
    public String deviceId;

    public ChatTokenRequest(String deviceId) {
        this.deviceId = deviceId;
    }
}
