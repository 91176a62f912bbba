package co.lorbemex.android.api.request;

import co.lorbemex.android.libs.c.c;

/**
 * Body of PATCH chats/{id}: the new status.
 */
public class ChatPatchRequest {

    @c(a = "status")
    public String status;

    public ChatPatchRequest(String status) {
        this.status = status;
    }
}
