package co.lorbemex.android.data.model;

import com.google.gson.annotations.SerializedName;

public class Agent {

    @SerializedName("id")
    public int id;

    @SerializedName("name")
    public String name;

    @SerializedName("avatar_url")
    public String avatarUrl;

    /**
     * When the agent joined the chat (milliseconds), kept by JoinedUserCache.
     */
    public transient long joinTime;
}
