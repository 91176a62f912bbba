package co.lorbemex.android.data.state;

import co.lorbemex.android.data.model.Agent;
import co.lorbemex.android.service.media.JoinedUserCache;

import java.util.List;

/**
 * The state of the ongoing call that the call service keeps and the call screen reads: mute,
 * speaker, the time the call was connected (elapsedRealtime, 0 while unset), whether it ended, and
 * the users joined in it.
 */
public final class CallEvent {

    private final JoinedUserCache joinedUserCache;
    private boolean muted;
    private boolean speakerOn;
    private boolean ended;
    private long startTime;

    public CallEvent(JoinedUserCache joinedUserCache) {
        this.joinedUserCache = joinedUserCache;
    }

    /**
     * Clears the start time, so the next connected call takes its own.
     */
    public void reset() {
        startTime = 0L;
    }

    public void setEnded(boolean ended) {
        this.ended = ended;
    }

    public boolean isMuted() {
        return muted;
    }

    public boolean isSpeakerOn() {
        return speakerOn;
    }

    public void toggleMute() {
        muted = !muted;
    }

    public void toggleSpeaker() {
        speakerOn = !speakerOn;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    /**
     * The call event as the call screen sees it (set by the service through
     * CallController.setCallEventListener): read only.
     */
    public final class Listener {
        private final CallEvent event;

        public Listener(CallEvent event) {
            this.event = event;
        }

        public boolean isMuted() {
            return event.muted;
        }

        public boolean isSpeakerOn() {
            return event.speakerOn;
        }

        public boolean isEnded() {
            return event.ended;
        }

        public long getStartTime() {
            return event.startTime;
        }

        /**
         * The users joined in the call, oldest join first.
         */
        public List<Agent> getJoinedUsers() {
            return event.joinedUserCache.getJoinedUsers();
        }
    }
}
