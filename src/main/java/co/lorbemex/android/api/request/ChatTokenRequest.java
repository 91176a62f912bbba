package co.lorbemex.android.api.request;

import com.google.gson.annotations.SerializedName;

/**
 * Body of POST chats/{id}/tokens: the device the chat client runs on.
 */
public class ChatTokenRequest {

    @SerializedName("device_id")
    public String deviceId;

    public ChatTokenRequest(String deviceId) {
        this.deviceId = deviceId;
    }
}
