package co.lorbemex.android.data.constant;

/**
 * Keys of the session's key-value entries in LocalRepository.
 */
public enum SessionKey {
    IncomingCallCanceled("incoming_call_canceled");

    public final String value;

    SessionKey(String value) {
        this.value = value;
    }
}
