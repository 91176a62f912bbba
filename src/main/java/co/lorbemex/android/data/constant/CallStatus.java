package co.lorbemex.android.data.constant;

/**
 * Call states, as the server names them.
 */
public enum CallStatus {
    Scheduled("scheduled"),
    Queued("queued"),
    Assigned("assigned"),
    Connecting("connecting"),
    Connected("connected"),
    Voicemail("voicemail"),
    Finished("finished"),
    Failed("failed");

    public final String value;

    CallStatus(String value) {
        this.value = value;
    }

    /**
     * The status with this server value; Failed for an unknown or null value.
     */
    public static CallStatus fromValue(String value) {
        for (CallStatus item : values()) {
            if (item.value.equals(value)) {
                return item;
            }
        }
        return Failed;
    }

    /**
     * Not ended yet: any status but Voicemail, Finished and Failed.
     */
    public boolean isPending() {
        return this != Voicemail && this != Finished && this != Failed;
    }

    /**
     * Not yet queued for an agent: only Scheduled.
     */
    public boolean isBeforeQueue() {
        return this == Scheduled;
    }

    public boolean isFinished() {
        return this == Finished || this == Failed;
    }
}
