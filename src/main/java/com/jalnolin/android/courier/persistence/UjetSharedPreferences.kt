/*
 * Keeps a single delivery UUID string in its own private preferences file, writing it
 * synchronously and reading it back with an empty-string fallback.
 */
package com.jalnolin.android.courier.persistence

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit

/** SharedPreference for keeping track of persistent UJET delivery UUIDs */
class UjetSharedPreferences(application: Application) {

    private val sharedPreferences: SharedPreferences =
            application.getSharedPreferences(SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE)

    fun setUjetDeliveryUuid(deliveryUuid: String) {
        // commit = true writes to disk before returning, so the UUID survives even an immediate
        // process death.
        sharedPreferences.edit(commit = true) {
            putString(UJET_DELIVERY_UUID, deliveryUuid)
        }
    }

    fun getUjetDeliveryUuid(): String {
        // Returns an empty string both when the key is absent and when getString yields null.
        return sharedPreferences.getString(UJET_DELIVERY_UUID, "") ?: ""
    }

    companion object {
        private const val SHARED_PREFERENCES_NAME = "ujet_preferences"
        private const val UJET_DELIVERY_UUID = "ujet_delivery_uuid"
    }
}
