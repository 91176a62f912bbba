package co.lorbemex.android.api.response;

import co.lorbemex.android.libs.c.c;

/**
 * Answer of POST chats/{id}/tokens: the end user's chat identity and the chat client's token.
 */
public class Identity {

    @c(a = "identity")
    public String identity;

    @c(a = "token")
    public String token;
}
