package co.lorbemex.android.data.model;

/**
 * What a queued end user may choose instead of waiting for an agent, as the server names it.
 */
public enum CallDeflectionType {
    Voicemail("voicemail"),
    ScheduledCall("scheduled_call"),
    Email("email");

    public final String value;

    CallDeflectionType(String value) {
        this.value = value;
    }

    /**
     * The type with this server value; null for an unknown or null value.
     */
    public static CallDeflectionType fromValue(String value) {
        for (CallDeflectionType type : values()) {
            if (type.value.equals(value)) {
                return type;
            }
        }
        return null;
    }
}
