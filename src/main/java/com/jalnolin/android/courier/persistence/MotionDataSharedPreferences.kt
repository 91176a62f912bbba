/*
 * Stores motion data as one serialized CourierData protobuf whose motionData field holds the list,
 * while the indices of unadjusted entries are kept as Gson JSON under a second key. Both live in a
 * private preferences file named after the class. saveData builds a fresh CourierData from the
 * whole list each time, and getData reads it back and returns its motionDataList, or an empty list
 * when nothing is read. Each clear method removes one key, applied asynchronously.
 */
package com.jalnolin.android.courier.persistence

import android.app.Application
import android.content.Context
import androidx.core.content.edit
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.jalnolin.android.courier.waypoint.ext.getFromJson
import com.jalnolin.android.courier.waypoint.ext.getProtobuf
import com.jalnolin.android.courier.waypoint.ext.saveAsJson
import com.jalnolin.android.courier.waypoint.ext.saveProtobuf
import messages.fleet.CourierDataOuterClass
import messages.fleet.CourierDataOuterClass.MotionData

class MotionDataSharedPreferences(application: Application, private val gson: Gson) :
    CourierDataPersistence<MotionData> {

    private val sharedPreferences = application.applicationContext
        .getSharedPreferences(MotionDataSharedPreferences::class.qualifiedName, Context.MODE_PRIVATE)

    companion object {

        // These strings are the stored key names, so changing them would stop existing values from
        // being read.
        private const val KEY_MOTION_DATA = "activities"
        private const val KEY_UNADJUSTED_MOTION_DATA = "unadjusted_activities"

        // Types for Gson

        @Suppress("UNCHECKED_CAST")
        private val ARRAY_LIST_INT_TYPE = object : TypeToken<ArrayList<Int>>() {}.type
    }

    /**
     * Only the motionData field of the parsed CourierData is used; any other field in the message
     * is ignored.
     */
    override fun getData(): List<MotionData> =
        sharedPreferences.getProtobuf(KEY_MOTION_DATA, CourierDataOuterClass.CourierData::class.java)?.motionDataList
                ?: arrayListOf()

    /**
     * Unlike the motion list, the indices are JSON, so the two keys are read through different
     * helpers.
     */
    override fun getUnadjustedIndices(): List<Int> =
        sharedPreferences.getFromJson<ArrayList<Int>>(KEY_UNADJUSTED_MOTION_DATA, ARRAY_LIST_INT_TYPE, gson)
                ?: arrayListOf()

    override fun clearData() = sharedPreferences.edit {
        remove(KEY_MOTION_DATA)
    }

    override fun clearUnadjustedIndices() = sharedPreferences.edit {
        remove(KEY_UNADJUSTED_MOTION_DATA)
    }

    /**
     * The list is wrapped in a CourierData message so saveProtobuf can store it; for example,
     * three MotionData entries become one message with three motionData items, replacing whatever
     * was stored before.
     */
    override fun saveData(adjustedData: List<MotionData>) {
        val data = CourierDataOuterClass.CourierData.newBuilder()
            .addAllMotionData(adjustedData)
            .build()
        sharedPreferences.saveProtobuf(KEY_MOTION_DATA, data)
    }

    override fun saveUnadjustedIndices(unadjustedData: List<Int>) {
        sharedPreferences.saveAsJson(KEY_UNADJUSTED_MOTION_DATA, unadjustedData, gson)
    }
}
