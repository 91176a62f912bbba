package co.lorbemex.android.data.chat.message;

import co.lorbemex.android.data.chat.message.base.ChatMessage;
import co.lorbemex.android.data.constant.MessageStatus;

import java.util.Date;

/**
 * The greeting shown at the top of a chat, before the agent writes.
 */
public class GreetingMessage extends ChatMessage {

    public final String text;

    public GreetingMessage(int localId, String sid, Date timestamp, String text) {
        super(localId, sid, timestamp, MessageStatus.Sent);
        this.text = text;
    }
}
