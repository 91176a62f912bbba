package co.lorbemex.android.data.model;

/**
 * A communication (call or chat) as the API addresses it: {commType}/{commId}.
 */
public abstract class ChatMenu {

    public abstract int getId();

    /**
     * "calls" or "chats".
     */
    public abstract String getCommType();

    public final int getCommId() {
        return getId();
    }
}
