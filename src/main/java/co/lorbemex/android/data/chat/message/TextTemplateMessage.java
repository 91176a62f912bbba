package co.lorbemex.android.data.chat.message;

import co.lorbemex.android.data.chat.message.base.ChatMessage;
import co.lorbemex.android.data.constant.MessageStatus;

import java.util.Date;

/**
 * An agent's template text, placeholders already filled with the customer's name.
 */
public class TextTemplateMessage extends ChatMessage {

    public final String text;

    public TextTemplateMessage(int localId, String sid, Date timestamp, String text) {
        super(localId, sid, timestamp, MessageStatus.Sent);
        this.text = text;
    }
}
