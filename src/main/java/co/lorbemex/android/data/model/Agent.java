package co.lorbemex.android.data.model;

import co.lorbemex.android.libs.c.c;

public class Agent {

    @c(a = "id")
    public int id;

    @c(a = "name")
    public String name;

    @c(a = "avatar_url")
    public String avatarUrl;

    /**
     * When the agent joined the chat (milliseconds), kept by JoinedUserCache.
     */
    public transient long joinTime;
}
