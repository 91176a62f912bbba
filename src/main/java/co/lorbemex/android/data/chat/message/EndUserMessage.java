package co.lorbemex.android.data.chat.message;

import co.lorbemex.android.data.chat.message.base.ChatMessage;
import co.lorbemex.android.data.constant.MessageStatus;

import java.util.Date;

/**
 * Text the end user wrote: Sending while only local, Sent once the channel has it.
 */
public class EndUserMessage extends ChatMessage {

    public final String text;

    EndUserMessage(int localId, String sid, Date timestamp, String text, MessageStatus status) {
        super(localId, sid, timestamp, status);
        this.text = text;
    }

    /**
     * The channel's copy of a message.
     */
    public static EndUserMessage create(int localId, String sid, Date timestamp, String text) {
        return new EndUserMessage(localId, sid, timestamp, text, MessageStatus.Sent);
    }

    /**
     * A message just written, not yet sent.
     */
    public static EndUserMessage create(int localId, Date timestamp, String text) {
        return new EndUserMessage(localId, null, timestamp, text, MessageStatus.Sending);
    }
}
