package co.lorbemex.android.app.chat.adapter;

/**
 * The chat list, told when the message store changed.
 */
public interface ChatAdapterCallbacks {

    void refresh();
}
