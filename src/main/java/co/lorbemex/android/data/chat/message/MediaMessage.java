/*
 * Shared base of ImageMessage and VideoMessage, holding the attachment the entry shows.
 */
package co.lorbemex.android.data.chat.message;

import co.lorbemex.android.data.chat.message.base.ChatMessage;
import co.lorbemex.android.data.constant.MessageStatus;
import co.lorbemex.android.data.model.Attachment;

import java.util.Date;

/**
 * A photo or video the end user sent.
 */
public abstract class MediaMessage extends ChatMessage {

    public final Attachment attachment;

    MediaMessage(int localId, String sid, Date timestamp, Attachment attachment) {
        // Always starts as Sent; the subclasses' createLocal factories then set the non-final
        // status to Sending.
        super(localId, sid, timestamp, MessageStatus.Sent);
        this.attachment = attachment;
    }
}
