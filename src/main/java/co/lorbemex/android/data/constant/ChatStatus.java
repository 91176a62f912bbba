package co.lorbemex.android.data.constant;

/**
 * Chat states, as the server names them.
 */
public enum ChatStatus {
    Queued("queued"),
    Assigned("assigned"),
    Finished("finished"),
    Dismissed("dismissed");

    public final String value;

    ChatStatus(String value) {
        this.value = value;
    }

    /**
     * The constant with this server value; null for an unknown or null value.
     */
    public static ChatStatus fromValue(String value) {
        for (ChatStatus item : values()) {
            if (item.value.equals(value)) {
                return item;
            }
        }
        return null;
    }
}
