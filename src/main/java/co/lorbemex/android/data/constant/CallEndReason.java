package co.lorbemex.android.data.constant;

/**
 * Why a call ended, as the server names it.
 */
public enum CallEndReason {
    EndUserCanceled("end_user_canceled"),
    EndUserAbandoned("end_user_abandoned"),
    EndUserRejected("end_user_rejected"),
    VoipConnectionSignal("voip_connection_signal"),
    VoipTokboxError("voip_tokbox_error"),
    VoipTwilioError("voip_twilio_error");

    public final String value;

    CallEndReason(String value) {
        this.value = value;
    }

    /**
     * The constant with this server value; null for an unknown or null value.
     */
    public static CallEndReason fromValue(String value) {
        for (CallEndReason item : values()) {
            if (item.value.equals(value)) {
                return item;
            }
        }
        return null;
    }
}
