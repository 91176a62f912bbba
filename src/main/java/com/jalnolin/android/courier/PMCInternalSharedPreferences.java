/*
 * Reads and writes two overridable intervals, heartbeat sync and location update, in app-private
 * SharedPreferences. Each getter falls back to the matching BaseHeartbeatService constant when no
 * value is stored. The isOverridden methods report whether a key exists, and the clear methods
 * remove it so the default applies again.
 */
package com.jalnolin.android.courier;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;

import com.jalnolin.android.courier.service.BaseHeartbeatService;

import javax.inject.Inject;

/**
 * Stores internal override intervals in the shared "jalnolin_preferences" file. The key prefix
 * keeps them apart from other entries.
 */
@ApplicationScope
public class PMCInternalSharedPreferences {

    private static final String KEY_INTERNAL_TOOLS_PREFIX = "internal_tools_";
    /**
     * Built by key() during class initialization, which works because the prefix is a compile-time
     * constant, already set; for example "heartbeat_sync_interval" becomes
     * "internal_tools_heartbeat_sync_interval".
     */
    private static final String KEY_HEARTBEAT_SYNC_INTERVAL =
            key("heartbeat_sync_interval");
    private static final String KEY_LOCATION_UPDATE_INTERVAL =
            key("location_update_interval");
    private final SharedPreferences mSharedPreferences;

    @Inject
    PMCInternalSharedPreferences(Application application) {
        // MODE_PRIVATE limits the file to this app; every instance opening the same file name
        // shares the same stored entries.
        mSharedPreferences = application.getSharedPreferences("jalnolin_preferences", Context.MODE_PRIVATE);
    }

    private static String key(@NonNull String key) {
        return KEY_INTERNAL_TOOLS_PREFIX + key;
    }

    public long getHeartbeatSyncInterval() {
        // getLong throws ClassCastException if this key holds a value that is not a long.
        return mSharedPreferences.getLong(KEY_HEARTBEAT_SYNC_INTERVAL, BaseHeartbeatService.SYNC_INTERVAL_MS);
    }

    public void setHeartbeatSyncInterval(long interval) {
        // apply updates the in-memory map at once and writes to disk in the background, so a
        // following get already sees the new value.
        mSharedPreferences.edit().putLong(KEY_HEARTBEAT_SYNC_INTERVAL, interval).apply();
    }

    public boolean isHeartbeatSyncIntervalOverridden() {
        // Tests presence, not value: storing a value equal to the default still counts as
        // overridden.
        return mSharedPreferences.contains(KEY_HEARTBEAT_SYNC_INTERVAL);
    }

    public void clearHeartbeatSyncInterval() {
        mSharedPreferences.edit().remove(KEY_HEARTBEAT_SYNC_INTERVAL).apply();
    }

    public long getLocationUpdateIntervalMs() {
        return mSharedPreferences.getLong(KEY_LOCATION_UPDATE_INTERVAL,
                BaseHeartbeatService.LOCATION_UPDATE_INTERVAL_MS);
    }

    public void setLocationUpdateInterval(long interval) {
        mSharedPreferences.edit().putLong(KEY_LOCATION_UPDATE_INTERVAL, interval).apply();
    }

    public boolean isLocationUpdateIntervalOverridden() {
        return mSharedPreferences.contains(KEY_LOCATION_UPDATE_INTERVAL);
    }

    public void clearLocationUpdateInterval() {
        mSharedPreferences.edit().remove(KEY_LOCATION_UPDATE_INTERVAL).apply();
    }
}
