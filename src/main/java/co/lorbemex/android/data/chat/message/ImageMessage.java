package co.lorbemex.android.data.chat.message;

import co.lorbemex.android.data.constant.MessageStatus;
import co.lorbemex.android.data.model.Attachment;

import java.util.Date;

/**
 * A photo the end user sent.
 */
public class ImageMessage extends MediaMessage {

    ImageMessage(int localId, String sid, Date timestamp, Attachment attachment) {
        super(localId, sid, timestamp, attachment);
    }

    /**
     * A local copy picked by the end user, still being sent.
     */
    public static ImageMessage createLocal(int localId, Date timestamp, Attachment attachment) {
        ImageMessage message = new ImageMessage(localId, null, timestamp, attachment);
        message.status = MessageStatus.Sending;
        return message;
    }

    public static ImageMessage create(int localId, String sid, Date timestamp, Attachment attachment) {
        return new ImageMessage(localId, sid, timestamp, attachment);
    }
}
