package com.jalnolin.android.courier.persistence

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import com.jalnolin.android.courier.manager.CourierDataSyncManager
import com.jalnolin.android.courier.service.HeartbeatService
import com.jalnolin.android.courier.utils.PMCCrashlytics

/** Shared Preference accessor for Internal Tools */
@SuppressLint("ApplySharedPref")
class PMCInternalSharedPreferences(context: Context) {

    /**
     * Every key here goes through key() and so carries the internal_tools_ prefix, which keeps it
     * apart from any unprefixed keys in this file.
     */
    private val sharedPreferences: SharedPreferences =
            context.getSharedPreferences("jalnolin_preferences", Context.MODE_PRIVATE)

    /**
     * Return the location sync interval in ms. If not overridden, returns default value of
     * [HeartbeatService.LOCATION_SYNC_INTERVAL_MS]
     */
    val locationSyncInterval: Long
        get() {
            // Falls back to the HeartbeatService default only when the key is absent. There is no
            // range check, so a stored zero or negative value is returned as is.
            return sharedPreferences.getLong(
                    KEY_LOCATION_SYNC_INTERVAL,
                    HeartbeatService.LOCATION_SYNC_INTERVAL_MS
            )
        }

    /** Sets the location sync interval in ms. */
    fun setLocationSyncInterval(intervalMs: Long) {
        // With commit = true the value is on disk before this returns. That is why the
        // ApplySharedPref lint is suppressed for this class.
        sharedPreferences.edit(commit = true) {
            putLong(KEY_LOCATION_SYNC_INTERVAL, intervalMs)
        }
    }

    /** Returns if the location sync interval is overridden */
    fun isLocationSyncIntervalOverridden(): Boolean {
        // Overridden means only that the key exists. A stored value equal to the default still
        // counts as an override.
        return sharedPreferences.contains(KEY_LOCATION_SYNC_INTERVAL)
    }

    /**
     * Return the data sync interval in ms. If not overridden, returns default value of
     * [CourierDataSyncManager.COURIER_DATA_SYNC_INTERVAL_MS]
     */
    val courierDataSyncIntervalMs: Long
        get() {
            return sharedPreferences.getLong(
                    KEY_COURIER_DATA_SYNC_INTERVAL,
                    CourierDataSyncManager.COURIER_DATA_SYNC_INTERVAL_MS
            )
        }

    /** Returns if the courier data sync interval is overridden */
    fun isCourierDataSyncIntervalOverridden(): Boolean {
        return sharedPreferences.contains(KEY_COURIER_DATA_SYNC_INTERVAL)
    }

    /**
     * Return the location update interval in ms. If not overridden, returns default value of
     * [HeartbeatService.LOCATION_UPDATE_INTERVAL_MS]
     */
    val locationUpdateIntervalMs: Long
        get() {
            return sharedPreferences.getLong(
                    KEY_LOCATION_UPDATE_INTERVAL,
                    HeartbeatService.LOCATION_UPDATE_INTERVAL_MS
            )
        }

    /** Returns if the location update interval is overridden */
    fun isLocationUpdateIntervalOverridden(): Boolean {
        return sharedPreferences.contains(KEY_LOCATION_UPDATE_INTERVAL)
    }

    /** Returns whether or not Audio and Vibration should be enabled default true */
    val audioVibrationEnabled: Boolean
        get() {
            // Defaults to true, so audio and vibration stay on unless explicitly turned off.
            return sharedPreferences.getBoolean(KEY_AUDIO_VIBRATE_ENABLED, true)
        }

    /** Sets if Audio and Vibration will be triggered */
    fun setAudioVibrationEnabled(enabled: Boolean) {
        sharedPreferences.edit(commit = true) {
            putBoolean(KEY_AUDIO_VIBRATE_ENABLED, enabled)
        }
    }

    /** Return if overlay logging is on. Off by default. */
    val isOverlayLoggingOn: Boolean
        get() = sharedPreferences.getBoolean(KEY_OVERLAY_LOGGING_ENABLED, false)

    /** Sets the data sync interval in ms. */
    @SuppressLint("ApplySharedPref")
    fun setCourierDataSyncInterval(intervalMs: Long) {
        sharedPreferences.edit(commit = true) {
            putLong(KEY_COURIER_DATA_SYNC_INTERVAL, intervalMs)
        }
    }

    /** Clears the data sync interval from shared preferences. */
    @SuppressLint("ApplySharedPref")
    fun clearCourierDataSyncInterval() {
        // After removal the getter returns the CourierDataSyncManager default again, and
        // isCourierDataSyncIntervalOverridden becomes false.
        sharedPreferences.edit(commit = true) {
            remove(KEY_COURIER_DATA_SYNC_INTERVAL)
        }
    }

    /** Clears the location sync interval from shared preferences. */
    @SuppressLint("ApplySharedPref")
    fun clearLocationSyncInterval() {
        sharedPreferences.edit(commit = true) {
            remove(KEY_LOCATION_SYNC_INTERVAL)
        }
    }

    /** Sets the location update interval in ms. */
    @SuppressLint("ApplySharedPref")
    fun setLocationUpdateInterval(intervalMs: Long) {
        sharedPreferences.edit(commit = true) {
            putLong(KEY_LOCATION_UPDATE_INTERVAL, intervalMs)
        }
    }

    /** Clears the location update interval from shared preferences. */
    @SuppressLint("ApplySharedPref")
    fun clearLocationUpdateInterval() {
        sharedPreferences.edit(commit = true) {
            remove(KEY_LOCATION_UPDATE_INTERVAL)
        }
    }

    /** Set if overlay logging is on or off */
    fun setOverlayLoggingEnabled(enabled: Boolean) {
        sharedPreferences.edit(commit = true) {
            putBoolean(KEY_OVERLAY_LOGGING_ENABLED, enabled)
        }
    }

    /**
     * Returns whether UI string pseudolocalization is enabled.
     * Default is false.
     */
    var pseudolocalizationEnabled: Boolean
        get() = sharedPreferences.getBoolean(KEY_PSEUDOLOCALIZATION_ENABLED, false)
        set(isEnabled) {
            sharedPreferences.edit(commit = true) {
                putBoolean(KEY_PSEUDOLOCALIZATION_ENABLED, isEnabled)
            }
            // Passed to crash reporting after the write, so reports carry the flag that was just
            // set.
            PMCCrashlytics.setPseudolocalizationEnabled(isEnabled)
        }

    companion object {
        private const val KEY_INTERNAL_TOOLS_PREFIX = "internal_tools_"

        /**
         * For example, key("location_sync_interval") gives
         * "internal_tools_location_sync_interval".
         */
        private fun key(key: String) = "$KEY_INTERNAL_TOOLS_PREFIX$key"

        private val KEY_LOCATION_SYNC_INTERVAL = key("location_sync_interval")
        private val KEY_COURIER_DATA_SYNC_INTERVAL = key("courier_data_sync_interval")
        private val KEY_LOCATION_UPDATE_INTERVAL = key("location_update_interval")
        private val KEY_AUDIO_VIBRATE_ENABLED = key("audio_vibrate_enabled")
        private val KEY_OVERLAY_LOGGING_ENABLED = key("overlay_logging_enabled")
        private val KEY_PSEUDOLOCALIZATION_ENABLED = key("pseudolocalization_enabled")
    }
}
