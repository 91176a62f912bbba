package co.lorbemex.android.data.model;

import co.lorbemex.android.data.constant.ChatStatus;
import com.google.gson.annotations.SerializedName;

/**
 * A chat as the server returns it.
 */
public class Chat extends ChatMenu {

    @SerializedName("id")
    private int id;

    @SerializedName("status")
    public String status;

    @SerializedName("menu_id")
    public int menuId;

    @SerializedName("lang")
    public String language;

    @SerializedName("channel_sid")
    public String channelSid;

    @SerializedName("fail_reason")
    public String failReason;

    /**
     * The status line the server words for the end user, e.g. naming the agent.
     */
    @SerializedName("status_text")
    public String statusText;

    @Override
    public int getId() {
        return id;
    }

    @Override
    public String getCommType() {
        return "chats";
    }

    public int getMenuId() {
        return menuId;
    }

    public ChatStatus getStatus() {
        return ChatStatus.fromValue(status);
    }

    public boolean isFinished() {
        ChatStatus chatStatus = getStatus();
        return chatStatus == ChatStatus.Finished || chatStatus == ChatStatus.Dismissed;
    }

    /**
     * The end user can type while an agent holds the chat.
     */
    public boolean isInputEnabled() {
        return getStatus() == ChatStatus.Assigned;
    }

    /**
     * Finished by the agent (not dismissed before an agent took it).
     */
    public boolean isEndedByAgent() {
        return getStatus() == ChatStatus.Finished;
    }
}
