package co.lorbemex.android.data.chat.message;

import co.lorbemex.android.data.chat.message.base.ChatMessage;
import co.lorbemex.android.data.constant.MessageStatus;

import java.util.Date;

/**
 * The chat ended (by the agent, or otherwise); built locally or received from the channel.
 */
public class ChatEndedMessage extends ChatMessage {

    public final boolean endedByAgent;
    public final String text;

    public ChatEndedMessage(int localId, String sid, Date timestamp, boolean endedByAgent, String text) {
        super(localId, sid, timestamp, MessageStatus.Sent);
        this.endedByAgent = endedByAgent;
        this.text = text;
    }

    public ChatEndedMessage(int localId, Date timestamp, boolean endedByAgent, String text) {
        this(localId, null, timestamp, endedByAgent, text);
    }
}
