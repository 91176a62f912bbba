package co.lorbemex.android.data.constant;

/**
 * VoIP providers, as the server names them.
 */
public enum CallProvider {
    Twilio("twilio"),
    Tokbox("tokbox");

    public final String value;

    CallProvider(String value) {
        this.value = value;
    }

    /**
     * The first of the server's providers this SDK supports, in the server's order; null if none.
     */
    public static CallProvider selectFrom(String[] providers) {
        if (providers == null) {
            return null;
        }
        for (String provider : providers) {
            for (CallProvider item : values()) {
                if (item.value.equals(provider)) {
                    return item;
                }
            }
        }
        return null;
    }
}
