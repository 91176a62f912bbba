package co.lorbemex.android.data.constant;

/**
 * A call's kind (its call_type, as the server names it).
 */
public enum CallType {
    Instant("instant"),
    Scheduled("scheduled"),
    Incoming("incoming"),
    ActionOnlyCall("action_only"),
    InAppIvrCall("in_app_ivr");

    public final String value;

    CallType(String value) {
        this.value = value;
    }

    /**
     * The type with this server value; Instant for an unknown or null value.
     */
    public static CallType fromValue(String value) {
        for (CallType item : values()) {
            if (item.value.equals(value)) {
                return item;
            }
        }
        return Instant;
    }

    public boolean isInAppIvrCall() {
        return this == InAppIvrCall;
    }
}
