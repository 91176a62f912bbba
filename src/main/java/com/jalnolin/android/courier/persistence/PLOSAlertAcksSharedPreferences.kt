/*
 * Persists two JSON lists in a private preferences file: PLOSAlertAck records under one key and
 * integer indices under another. Each list is written whole through saveAsJson and read back
 * through getFromJson with a Gson TypeToken. The two keys are independent, so clearing or saving
 * one list leaves the other untouched.
 */
package com.jalnolin.android.courier.persistence

import android.app.Application
import android.content.SharedPreferences
import androidx.core.content.edit
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.jalnolin.android.courier.waypoint.ext.getFromJson
import com.jalnolin.android.courier.waypoint.ext.saveAsJson
import messages.fleet.Events.PLOSAlertAck

/**
 * Data persistence for PLOS alert acks received and pending ack.
 *
 * Thread-safety is conferred by [SharedPreferences] synchronizing around calls to mutate.
 */

class PLOSAlertAcksSharedPreferences(
        application: Application,
        private val gson: Gson
) : CourierDataPersistence<PLOSAlertAck> {
    private val sharedPreferences: SharedPreferences = application.applicationContext
            .getSharedPreferences(
                    SHARED_PREFS_NAME,
                    Application.MODE_PRIVATE
            )

    override fun getData(): List<PLOSAlertAck> {
        val type = PLOS_ALERT_ACK_TYPE
        // Yields an empty list when getFromJson returns null, as happens before any saveData or
        // after clearData.
        return sharedPreferences.getFromJson(KEY_PLOS_ALERT_ACKS, type, gson) ?: emptyList()
    }

    override fun getUnadjustedIndices(): List<Int> {
        val type = ARRAY_LIST_INT_TYPE

        // Indices live under their own key, so clearData does not remove them; callers that reset
        // both must also call clearUnadjustedIndices.
        return sharedPreferences.getFromJson(
                KEY_PLOS_ALERT_ACKS_UNADJUSTED,
                type,
                gson
        ) ?: emptyList()
    }

    override fun clearData() {
        // The core-ktx edit defaults to commit = false, so this applies asynchronously while
        // updating the in-memory values at once.
        sharedPreferences.edit { remove(KEY_PLOS_ALERT_ACKS) }
    }

    override fun clearUnadjustedIndices() {
        sharedPreferences.edit { remove(KEY_PLOS_ALERT_ACKS_UNADJUSTED) }
    }

    override fun saveData(adjustedData: List<PLOSAlertAck>) {
        // Replaces the stored list entirely rather than merging with earlier entries.
        sharedPreferences.saveAsJson(KEY_PLOS_ALERT_ACKS, adjustedData, gson)
    }

    override fun saveUnadjustedIndices(unadjustedData: List<Int>) {
        sharedPreferences.saveAsJson(
                KEY_PLOS_ALERT_ACKS_UNADJUSTED,
                unadjustedData,
                gson
        )
    }

    companion object {
        /**
         * The anonymous TypeToken subclasses keep the generic element type at runtime, so Gson
         * builds typed lists rather than raw ones.
         */
        private val ARRAY_LIST_INT_TYPE = object : TypeToken<ArrayList<Int>>() {}.type
        private val PLOS_ALERT_ACK_TYPE =
                object : TypeToken<ArrayList<PLOSAlertAck>>() {}.type

        private const val SHARED_PREFS_NAME = "plos_alert_ack_shared_preferences"
        private const val KEY_PLOS_ALERT_ACKS = "plos_alert_acks"
        private const val KEY_PLOS_ALERT_ACKS_UNADJUSTED = "plos_alert_acks_unadjusted"
    }
}
