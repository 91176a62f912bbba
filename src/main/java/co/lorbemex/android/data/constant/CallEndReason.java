package co.lorbemex.android.data.constant;

/**
 * Why a call ended, as the server names it.
 */
public enum CallEndReason {
    EndUserCanceled("end_user_canceled", 1),
    EndUserAbandoned("end_user_abandoned", 2),
    EndUserRejected("end_user_rejected", 3),
    VoipConnectionSignal("voip_connection_signal", 12),
    VoipTokboxError("voip_tokbox_error", 11),
    VoipTwilioError("voip_twilio_error", 10);

    public final String value;
    /**
     * The end user's reasons come first; the VoIP errors take the range from VoipTwilioError to
     * VoipConnectionSignal.
     */
    public final int code;

    CallEndReason(String value, int code) {
        this.value = value;
        this.code = code;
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
