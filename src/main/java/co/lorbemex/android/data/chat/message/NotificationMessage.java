package co.lorbemex.android.data.chat.message;

import co.lorbemex.android.data.chat.message.base.ChatMessage;
import co.lorbemex.android.data.constant.MessageStatus;

import java.util.Date;

/**
 * A notice from the chat (a request, an agent joining or leaving).
 */
public class NotificationMessage extends ChatMessage {

    public final String text;

    public NotificationMessage(int localId, String sid, Date timestamp, String text) {
        super(localId, sid, timestamp, MessageStatus.Sent);
        this.text = text;
    }
}
