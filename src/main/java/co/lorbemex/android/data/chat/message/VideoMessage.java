package co.lorbemex.android.data.chat.message;

import co.lorbemex.android.data.constant.MessageStatus;
import co.lorbemex.android.data.model.Attachment;

import java.util.Date;

/**
 * A video the end user sent.
 */
public class VideoMessage extends MediaMessage {

    VideoMessage(int localId, String sid, Date timestamp, Attachment attachment) {
        super(localId, sid, timestamp, attachment);
    }

    /**
     * A local copy picked by the end user, still being sent.
     */
    public static VideoMessage createLocal(int localId, Date timestamp, Attachment attachment) {
        VideoMessage message = new VideoMessage(localId, null, timestamp, attachment);
        message.status = MessageStatus.Sending;
        return message;
    }

    public static VideoMessage create(int localId, String sid, Date timestamp, Attachment attachment) {
        return new VideoMessage(localId, sid, timestamp, attachment);
    }
}
