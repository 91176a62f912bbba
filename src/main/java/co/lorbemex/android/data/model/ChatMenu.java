package co.lorbemex.android.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * A communication (call or chat) as the API addresses it: {commType}/{commId}.
 */
public abstract class ChatMenu {

    /**
     * The agent who took the call or chat; null before one is assigned.
     */
    @SerializedName("agent")
    public Agent agent;

    @SerializedName("rating_settings")
    public RatingSettings settings;

    public RatingSettings getSettings() {
        return settings;
    }

    public abstract int getId();

    /**
     * "calls" or "chats".
     */
    public abstract String getCommType();

    public final int getCommId() {
        return getId();
    }
}
