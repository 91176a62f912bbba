package co.lorbemex.android.api.body;

import com.google.gson.annotations.SerializedName;

/**
 * Body of POST chats: the chat (menu and language) and whether the device can verify its user.
 */
public class CreateChatRequest {

    @SerializedName("chat")
    public ChatParams chat;

    @SerializedName("verifiable")
    public boolean verifiable;

    public static class ChatParams {

        @SerializedName("menu_id")
        public int menuId;

        @SerializedName("lang")
        public String language;
    }
}
