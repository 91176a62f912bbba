/*
 * Persists cell data records and a list of unadjusted indices in a private SharedPreferences file
 * named after this class. The records are wrapped in one CourierData protobuf under a single key.
 * The indices are stored as a JSON integer list through Gson. The two are saved, read and cleared
 * independently.
 */
package com.jalnolin.android.courier.persistence

import android.app.Application
import android.content.Context
import android.content.SharedPreferences

import androidx.core.content.edit

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.jalnolin.android.courier.waypoint.ext.getFromJson
import com.jalnolin.android.courier.waypoint.ext.getProtobuf
import com.jalnolin.android.courier.waypoint.ext.saveAsJson
import com.jalnolin.android.courier.waypoint.ext.saveProtobuf

import messages.fleet.CourierDataOuterClass

/**
 * @param application The application from which we can obtain [SharedPreferences]
 * @param gson For converting the list of unadjusted data indices to and from JSON
 */
class CellDataSharedPreferences(
    application: Application,
    private val gson: Gson
) : CourierDataPersistence<CourierDataOuterClass.CellData> {

    private val sharedPreferences = application.getSharedPreferences(CellDataSharedPreferences::class.qualifiedName, Context.MODE_PRIVATE)

    override fun getData(): List<CourierDataOuterClass.CellData> {
        val data = sharedPreferences.getProtobuf(KEY_CELL_DATA, CourierDataOuterClass.CourierData::class.java)

        // Returns an empty list when nothing has been stored.
        return data?.cellDataList ?: arrayListOf()
    }

    override fun getUnadjustedIndices(): List<@JvmSuppressWildcards Int> {
        return sharedPreferences.getFromJson(KEY_UNADJUSTED_CELL_DATA, ARRAY_LIST_INT_TYPE, gson) ?: arrayListOf()
    }

    override fun clearData() {
        // Removes only the records. The indices stay until clearUnadjustedIndices is called.
        sharedPreferences.edit { remove(KEY_CELL_DATA) }
    }

    override fun clearUnadjustedIndices() {
        sharedPreferences.edit { remove(KEY_UNADJUSTED_CELL_DATA) }
    }

    override fun saveData(adjustedData: List<CourierDataOuterClass.CellData>) {
        // Each save replaces the whole stored list rather than appending to it.
        val data = CourierDataOuterClass.CourierData
            .newBuilder()
            .addAllCellData(adjustedData)
            .build()

        sharedPreferences.saveProtobuf(KEY_CELL_DATA, data)
    }
    override fun saveUnadjustedIndices(unadjustedData: List<Int>) = sharedPreferences.saveAsJson(KEY_UNADJUSTED_CELL_DATA, unadjustedData, gson)

    companion object {
        private var KEY_CELL_DATA = "cell_data"
        private var KEY_UNADJUSTED_CELL_DATA = "unadjusted_cell_data"

        // A TypeToken subclass keeps the ArrayList<Int> element type, which erasure would
        // otherwise hide from Gson.
        private val ARRAY_LIST_INT_TYPE = object : TypeToken<ArrayList<Int>>() {}.type
    }
}
