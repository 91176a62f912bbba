/*
 * Stores adjusted courier locations, the indices of unadjusted ones and the last known location as
 * Gson JSON in a private preferences file named after the class. The list getters return an empty
 * ArrayList when nothing is read, but getLastLocation returns null, so callers must handle a
 * missing location. Saves overwrite the whole value under a key. The two clear methods remove only
 * their own key asynchronously and leave the last location in place.
 */
package com.jalnolin.android.courier.persistence

import android.app.Application
import android.content.Context
import androidx.core.content.edit
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.jalnolin.android.courier.Testable
import com.jalnolin.android.courier.model.CourierLocation
import com.jalnolin.android.courier.waypoint.ext.getFromJson
import com.jalnolin.android.courier.waypoint.ext.saveAsJson

@Testable
class LocationSharedPreferences(application: Application, private val gson: Gson) :
    CourierDataPersistence<CourierLocation> {

    private val sharedPreferences = application.applicationContext
        .getSharedPreferences(LocationSharedPreferences::class.qualifiedName, Context.MODE_PRIVATE)

    companion object {

        // Keys for preferences

        private const val KEY_COURIER_LOCATIONS = "courier_locations"
        private const val KEY_UNADJUSTED_LOCATIONS = "unadjusted_locations"
        private const val KEY_LAST_COURIER_LOCATION = "last_courier_location"

        // Types for Gson

        private val COURIER_LOCATION_LIST_TYPE = object : TypeToken<ArrayList<CourierLocation>>() {}.type
        // Without these tokens Gson would read the list elements as generic maps and the indices
        // as Double.
        private val ARRAY_LIST_INT_TYPE = object : TypeToken<ArrayList<Int>>() {}.type
    }

    /**
     * The whole list is deserialized on each call, so a caller that adds a location must save the
     * full list again through saveData.
     */
    override fun getData(): List<CourierLocation> = sharedPreferences.getFromJson<ArrayList<CourierLocation>>(KEY_COURIER_LOCATIONS, COURIER_LOCATION_LIST_TYPE, gson)
            ?: arrayListOf()

    /**
     * Indices point into the list kept under KEY_COURIER_LOCATIONS, so the two keys should be
     * saved and cleared together.
     */
    override fun getUnadjustedIndices(): List<Int> = sharedPreferences.getFromJson<ArrayList<Int>>(KEY_UNADJUSTED_LOCATIONS, ARRAY_LIST_INT_TYPE, gson)
            ?: arrayListOf()

    override fun clearData() = sharedPreferences.edit {
        remove(KEY_COURIER_LOCATIONS)
    }

    override fun clearUnadjustedIndices() = sharedPreferences.edit {
        remove(KEY_UNADJUSTED_LOCATIONS)
    }

    override fun saveData(adjustedData: List<CourierLocation>) {
        sharedPreferences.saveAsJson(KEY_COURIER_LOCATIONS, adjustedData, gson)
    }

    override fun saveUnadjustedIndices(unadjustedData: List<Int>) {
        sharedPreferences.saveAsJson(KEY_UNADJUSTED_LOCATIONS, unadjustedData, gson)
    }

    /**
     * Returns null when getFromJson yields null, with no default location.
     */
    fun getLastLocation(): CourierLocation? {
        return sharedPreferences.getFromJson(KEY_LAST_COURIER_LOCATION, CourierLocation::class.java, gson)
    }

    /**
     * Stored under its own key, so clearData does not remove it.
     */
    fun saveLastLocation(lastLocation: CourierLocation) {
        sharedPreferences.saveAsJson(KEY_LAST_COURIER_LOCATION, lastLocation, gson)
    }
}
