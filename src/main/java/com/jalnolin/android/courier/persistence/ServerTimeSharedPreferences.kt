/*
 * Stores at most one ServerTime as JSON under a single key in its own private preferences file.
 * setServerTime overwrites any earlier value, clearServerTime removes it, and getServerTime passes
 * on getFromJson's nullable result, so callers get null when nothing is stored.
 */
package com.jalnolin.android.courier.persistence

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import com.google.gson.Gson
import com.jalnolin.android.courier.model.ServerTime
import com.jalnolin.android.courier.waypoint.ext.getFromJson
import com.jalnolin.android.courier.waypoint.ext.saveAsJson

/** Data persistence for [ServerTime]. */
class ServerTimeSharedPreferences(
    application: Application,
    private val gson: Gson) {

    private val sharedPreferences: SharedPreferences =
            application.getSharedPreferences(
                    SHARED_PREFERENCES_NAME,
                    Context.MODE_PRIVATE )

    fun setServerTime(serverTime: ServerTime) =
            sharedPreferences.saveAsJson(KEY_SERVER_TIME, serverTime, gson)

    /**
     * Uses the asynchronous apply path, but getServerTime called right after already sees the
     * removal in memory.
     */
    fun clearServerTime() = sharedPreferences.edit { remove(KEY_SERVER_TIME) }

    fun getServerTime(): ServerTime? =
            sharedPreferences.getFromJson(KEY_SERVER_TIME, ServerTime::class.java, gson)

    companion object {
        private const val SHARED_PREFERENCES_NAME = "server_time_preferences"
        private const val KEY_SERVER_TIME = "server_time"
    }
}
