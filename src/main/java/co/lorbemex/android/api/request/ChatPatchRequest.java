package co.lorbemex.android.api.request;

import com.google.gson.annotations.SerializedName;

/**
 * Body of PATCH chats/{id}: the new status.
 */
public class ChatPatchRequest {

    @SerializedName("status")
    public String status;

    public ChatPatchRequest(String status) {
        this.status = status;
    }
}
