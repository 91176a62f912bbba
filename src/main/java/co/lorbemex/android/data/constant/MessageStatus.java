package co.lorbemex.android.data.constant;

/**
 * Delivery state of a chat message the end user wrote.
 */
public enum MessageStatus {
    Sending,
    Sent,
    Failed,
    Resent
}
