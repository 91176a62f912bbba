// Stand-in for the mParticle SDK's com.mparticle.MPEvent (the registry does not serve the mParticle SDK).
package com.mparticle;

import java.util.HashMap;
import java.util.Map;

public class MPEvent {
    private final String eventName;
    private final MParticle.EventType eventType;
    private final Map<String, String> info;

    private MPEvent(Builder builder) {
        eventName = builder.eventName;
        eventType = builder.eventType;
        info = builder.info;
    }

    public String getEventName() {
        return eventName;
    }

    public MParticle.EventType getEventType() {
        return eventType;
    }

    public Map<String, String> getInfo() {
        return info;
    }

    @Override
    public String toString() {
        return "MPEvent{" + eventName + ", " + eventType + ", " + info + '}';
    }

    /**
     * Only name, type and info are kept, unlike the library's builder, which also takes duration,
     * category and custom flags.
     */
    public static class Builder {
        private final String eventName;
        private final MParticle.EventType eventType;
        private Map<String, String> info;

        public Builder(String eventName, MParticle.EventType eventType) {
            this.eventName = eventName;
            this.eventType = eventType;
        }

        public Builder info(Map<String, String> info) {
            this.info = info == null ? null : new HashMap<>(info);
            return this;
        }

        public MPEvent build() {
            return new MPEvent(this);
        }
    }
}
