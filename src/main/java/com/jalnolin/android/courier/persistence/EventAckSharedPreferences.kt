/*
 * Persists event acks and a list of unadjusted indices as JSON through Gson in a dedicated private
 * SharedPreferences file. Each list sits under its own key, so reading, saving or clearing one
 * leaves the other untouched.
 */
package com.jalnolin.android.courier.persistence

import android.app.Application
import android.content.Context
import android.content.SharedPreferences

import androidx.core.content.edit

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.jalnolin.android.courier.waypoint.ext.getFromJson
import com.jalnolin.android.courier.waypoint.ext.saveAsJson

import messages.fleet.Events

/**
 * @param application The application from which we can obtain [SharedPreferences]
 * @param gson For converting the event acks and the list of unadjusted data indices to and from JSON
 */
class EventAckSharedPreferences(
        application: Application,
        private val gson: Gson
) : CourierDataPersistence<Events.EventAck> {

    /**
     * The file name is fixed by SHARED_PREFS_NAME, so every instance reads and writes the same
     * store.
     */
    private val sharedPreferences = application.applicationContext.getSharedPreferences(SHARED_PREFS_NAME, Context.MODE_PRIVATE)

    override fun getData(): List<Events.EventAck> {
        // Falls back to an empty list when getFromJson yields null.
        return sharedPreferences.getFromJson(KEY_EVENT_ACKS, EVENT_ACK_TYPE, gson) ?: emptyList()
    }

    override fun getUnadjustedIndices(): List<@JvmSuppressWildcards Int> {
        return sharedPreferences.getFromJson(KEY_EVENT_ACKS_UNADJUSTED, ARRAY_LIST_INT_TYPE, gson) ?: emptyList()
    }

    override fun clearData() {
        sharedPreferences.edit { remove(KEY_EVENT_ACKS) }
    }

    override fun clearUnadjustedIndices() {
        sharedPreferences.edit { remove(KEY_EVENT_ACKS_UNADJUSTED) }
    }

    override fun saveData(adjustedData: List<Events.EventAck>) {
        // Overwrites the stored list as a whole rather than appending to it.
        sharedPreferences.saveAsJson(KEY_EVENT_ACKS, adjustedData, gson)
    }

    override fun saveUnadjustedIndices(unadjustedData: List<Int>) {
        sharedPreferences.saveAsJson(KEY_EVENT_ACKS_UNADJUSTED, unadjustedData, gson)
    }

    companion object {
        private const val SHARED_PREFS_NAME = "event_ack_shared_preferences"
        private const val KEY_EVENT_ACKS = "event_acks"
        private const val KEY_EVENT_ACKS_UNADJUSTED = "event_acks_unadjusted"

        /**
         * The TypeToken carries the generic element type, so Gson can rebuild EventAck objects
         * instead of generic maps.
         */
        private val EVENT_ACK_TYPE = object : TypeToken<ArrayList<Events.EventAck>>() {}.type
        private val ARRAY_LIST_INT_TYPE = object : TypeToken<ArrayList<Int>>() {}.type
    }
}
