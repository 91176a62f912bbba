package co.lorbemex.android.data.chat.message;

import co.lorbemex.android.data.model.Attachment;

import java.util.Date;

/**
 * A photo the end user sent.
 */
public class ImageMessage extends MediaMessage {

    ImageMessage(int localId, String sid, Date timestamp, Attachment attachment) {
        super(localId, sid, timestamp, attachment);
    }

    public static ImageMessage create(int localId, String sid, Date timestamp, Attachment attachment) {
        return new ImageMessage(localId, sid, timestamp, attachment);
    }
}
