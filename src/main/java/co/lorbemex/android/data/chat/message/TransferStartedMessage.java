/*
 * A chat entry holding a transfer notice's text.
 */
package co.lorbemex.android.data.chat.message;

import co.lorbemex.android.data.chat.message.base.ChatMessage;
import co.lorbemex.android.data.constant.MessageStatus;

import java.util.Date;

/**
 * The chat is being transferred to another queue.
 */
public class TransferStartedMessage extends ChatMessage {

    public final String text;

    public TransferStartedMessage(int localId, String sid, Date timestamp, String text) {
        // Fixed at Sent, since no delivery state applies to this entry.
        super(localId, sid, timestamp, MessageStatus.Sent);
        this.text = text;
    }
}
