/*
 * Wraps a LoggingEventData payload and a sync flag, which Gson writes under the keys "sync" and
 * "data". The two getters read the payload's object type and UUID.
 */
package com.jalnolin.android.courier.retrofit;

import com.google.gson.annotations.SerializedName;

public class LoggingEvent {

    @SerializedName(value = "sync") private final boolean mWaitForSync;
    @SerializedName(value = "data") private final LoggingEventData mData;

    /**
     * The sync flag is final and set to false here, so every event serializes "sync" as false.
     */
    protected LoggingEvent(LoggingEventData data) {
        mWaitForSync = false;
        mData = data;
    }

    public String getEventDataObjectType() {
        return mData.getEventType();
    }

    public String getEventDataObjectUUID() {
        return mData.getEventUUID();
    }
}
