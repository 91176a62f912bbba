package co.lorbemex.android.data.chat.message.base;

import co.lorbemex.android.data.constant.MessageStatus;

import java.util.Date;
import java.util.concurrent.atomic.AtomicLong;

/**
 * One entry of the chat. localId ties a message the end user sent to its echo from the channel (0
 * for messages that need no merging); sid is the channel's message id (null until delivered); id
 * is unique per entry, for the list's stable ids.
 */
public abstract class ChatMessage {

    private static final AtomicLong ids = new AtomicLong();

    public final long id;
    public final int localId;
    public final String sid;
    public final Date timestamp;
    public MessageStatus status;

    protected ChatMessage(int localId, String sid, Date timestamp, MessageStatus status) {
        this.id = ids.incrementAndGet();
        this.localId = localId;
        this.sid = sid;
        this.timestamp = timestamp;
        this.status = status;
    }
}
