package co.lorbemex.android.api.body;

import co.lorbemex.android.libs.c.c;

/**
 * Body of POST chats: the chat (menu and language) and whether the device can verify its user.
 */
public class CreateChatRequest {

    @c(a = "chat")
    public ChatParams chat;

    @c(a = "verifiable")
    public boolean verifiable;

    public static class ChatParams {

        @c(a = "menu_id")
        public int menuId;

        @c(a = "lang")
        public String language;
    }
}
