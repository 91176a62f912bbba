package co.lorbemex.android.data.constant;

/**
 * How a call is created (the call_type sent with it).
 */
public enum CallCreateType {
    Instant("instant"),
    Scheduled("scheduled"),
    ActionOnlyCall("action_only"),
    InAppIvrCall("in_app_ivr");

    public final String value;

    CallCreateType(String value) {
        this.value = value;
    }

    /**
     * The constant with this server value; null for an unknown or null value.
     */
    public static CallCreateType fromValue(String value) {
        for (CallCreateType item : values()) {
            if (item.value.equals(value)) {
                return item;
            }
        }
        return null;
    }
}
