package co.lorbemex.android.data.chat.message;

import co.lorbemex.android.data.chat.message.base.ChatMessage;
import co.lorbemex.android.data.constant.MessageStatus;

import java.util.Date;

/**
 * A transfer failed; the store drops the last transfer-started notice instead of keeping this.
 */
public class TransferFailedMessage extends ChatMessage {

    public TransferFailedMessage(int localId, Date timestamp, String sid) {
        super(localId, sid, timestamp, MessageStatus.Sent);
    }
}
