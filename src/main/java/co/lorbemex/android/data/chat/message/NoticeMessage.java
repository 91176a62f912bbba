package co.lorbemex.android.data.chat.message;

import co.lorbemex.android.data.chat.message.base.ChatMessage;
import co.lorbemex.android.data.constant.MessageStatus;

import java.util.Date;

/**
 * A line from the SDK itself in the chat (not from the agent or the channel).
 */
public class NoticeMessage extends ChatMessage {

    public final String text;

    public NoticeMessage(int localId, String sid, Date timestamp, String text) {
        super(localId, sid, timestamp, MessageStatus.Sent);
        this.text = text;
    }
}
