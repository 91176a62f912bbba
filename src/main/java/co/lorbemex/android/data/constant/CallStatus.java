package co.lorbemex.android.data.constant;

/**
 * Call states, as the server names them.
 */
public enum CallStatus {
    Scheduled("scheduled"),
    Queued("queued"),
    Assigned("assigned"),
    Connecting("connecting"),
    Switching("switching"),
    Connected("connected"),
    Voicemail("voicemail"),
    VoicemailReceived("voicemail_received"),
    VoicemailRead("voicemail_read"),
    Recovered("recovered"),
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
     * Not ended yet: any status but Voicemail and the finished ones.
     */
    public boolean isPending() {
        return this != Voicemail && !isFinished();
    }

    /**
     * Not yet queued for an agent: only Scheduled.
     */
    public boolean isBeforeQueue() {
        return this == Scheduled;
    }

    /**
     * Ended: Finished, Failed, Recovered, or a voicemail received or read.
     */
    public boolean isFinished() {
        return this == Finished || this == Failed || this == Recovered
                || this == VoicemailReceived || this == VoicemailRead;
    }

    /**
     * The VoIP connection is made in these states: Connecting, or Switching to another agent.
     */
    public boolean canConnect() {
        return this == Connecting || this == Switching;
    }
}
