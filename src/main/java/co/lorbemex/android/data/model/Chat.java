package co.lorbemex.android.data.model;

import co.lorbemex.android.data.constant.ChatStatus;
import co.lorbemex.android.libs.c.c;

/**
 * A chat as the server returns it.
 */
public class Chat extends ChatMenu {

    @c(a = "id")
    private int id;

    @c(a = "status")
    public String status;

    @c(a = "menu_id")
    public int menuId;

    @c(a = "lang")
    public String language;

    @c(a = "channel_sid")
    public String channelSid;

    @c(a = "fail_reason")
    public String failReason;

    /**
     * The status line the server words for the end user, e.g. naming the agent.
     */
    @c(a = "status_text")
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
