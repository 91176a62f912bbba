package co.lorbemex.android.api.response;

import com.google.gson.annotations.SerializedName;

/**
 * Answer of POST chats/{id}/tokens: the end user's chat identity and the chat client's token.
 */
public class Identity {

    @SerializedName("identity")
    public String identity;

    @SerializedName("token")
    public String token;
}
