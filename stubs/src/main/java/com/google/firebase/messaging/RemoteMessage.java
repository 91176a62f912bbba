// Stand-in for firebase-messaging's com.google.firebase.messaging.RemoteMessage (the registry does not serve firebase-messaging): a push message read from the extras of a delivery intent, or built from a data map.
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

/**
 * Each field is read straight from the bundle's extras, and a null bundle becomes an empty one.
 * getData builds its map once and caches it. Priorities map "high" to 1 and "normal" to 2, and
 * anything else to 0. For example, a bundle with google.delivered_priority "high" gives
 * PRIORITY_HIGH, whatever google.priority says.
 */
public final class RemoteMessage {
    public static final int PRIORITY_UNKNOWN = 0;
    public static final int PRIORITY_HIGH = 1;
    public static final int PRIORITY_NORMAL = 2;

    private final Bundle bundle;
    private Map<String, String> data;

    public RemoteMessage(Bundle bundle) {
        this.bundle = bundle == null ? new Bundle() : bundle;
    }

    public String getFrom() {
        return bundle.getString("from");
    }

    public String getTo() {
        return bundle.getString("google.to");
    }

    public String getMessageType() {
        return bundle.getString("message_type");
    }

    public String getMessageId() {
        String id = bundle.getString("google.message_id");
        return id != null ? id : bundle.getString("message_id");
    }

    public String getCollapseKey() {
        return bundle.getString("collapse_key");
    }

    public long getSentTime() {
        Object value = bundle.get("google.sent_time");
        // A sent time that is not a number throws NumberFormatException here, where the real class
        // logs a warning and returns 0.
        return value == null ? 0L : Long.parseLong(value.toString());
    }

    public int getTtl() {
        Object value = bundle.get("google.ttl");
        // A ttl that is not a number throws here too, unlike the real class, which returns 0.
        return value == null ? 0 : Integer.parseInt(value.toString());
    }

    public int getPriority() {
        String priority = bundle.getString("google.delivered_priority");
        if (priority == null) {
            priority = bundle.getString("google.priority");
        }
        return priority(priority);
    }

    public int getOriginalPriority() {
        return priority(bundle.getString("google.original_priority", bundle.getString("google.priority")));
    }

    /** The data payload: every extra that is not one of the message's own fields. */
    public Map<String, String> getData() {
        if (data == null) {
            data = new HashMap<>();
            for (String key : bundle.keySet()) {
                Object value = bundle.get(key);
                if (value instanceof String && !key.startsWith("google.") && !key.startsWith("gcm.")
                        && !key.equals("from") && !key.equals("message_type") && !key.equals("collapse_key")) {
                    data.put(key, (String) value);
                }
            }
        }
        return data;
    }

    /** The notification payload, present when the message carries gcm.n.* (or gcm.notification.*) keys. */
    public Notification getNotification() {
        for (String key : bundle.keySet()) {
            if (key.startsWith("gcm.n.") || key.startsWith("gcm.notification.")) {
                return new Notification(bundle);
            }
        }
        return null;
    }

    private static int priority(String priority) {
        if ("high".equals(priority)) {
            return PRIORITY_HIGH;
        }
        if ("normal".equals(priority)) {
            return PRIORITY_NORMAL;
        }
        return PRIORITY_UNKNOWN;
    }

    public static class Notification {
        private final String title;
        private final String body;

        Notification(Bundle bundle) {
            title = bundle.getString("gcm.n.title", bundle.getString("gcm.notification.title"));
            body = bundle.getString("gcm.n.body", bundle.getString("gcm.notification.body"));
        }

        public String getTitle() {
            return title;
        }

        public String getBody() {
            return body;
        }
    }

    /** Builds a message addressed to {@code to} that carries the given data. */
    public static class Builder {
        private final Bundle bundle = new Bundle();

        public Builder(String to) {
            bundle.putString("google.to", to);
        }

        public Builder setData(Map<String, String> data) {
            for (Map.Entry<String, String> entry : data.entrySet()) {
                bundle.putString(entry.getKey(), entry.getValue());
            }
            return this;
        }

        public Builder addData(String key, String value) {
            bundle.putString(key, value);
            return this;
        }

        public Builder setMessageId(String messageId) {
            bundle.putString("google.message_id", messageId);
            return this;
        }

        public RemoteMessage build() {
            return new RemoteMessage(new Bundle(bundle));
        }
    }
}
