/*
 * Turns raw Android Location fixes into CourierLocation records, stores them through
 * BaseDataStorageManager and forwards the same records to PMCLocationManager. Storage is capped at
 * 1000 entries and persisted through the location shared preferences. Each record's timestamp is
 * adjusted against server time by adjustDataWithServerTime when the base class applies it.
 */
package com.jalnolin.android.courier.manager

import android.location.Location
import com.jalnolin.android.courier.UserScope
import com.jalnolin.android.courier.location.PMCLocationManager
import com.jalnolin.android.courier.model.CourierLocation
import com.jalnolin.android.courier.model.ServerTime
import com.jalnolin.android.courier.persistence.LocationSharedPreferences
import com.jalnolin.android.courier.persistence.PMCSharedPreferences
import com.jalnolin.android.courier.service.BatteryDataManager
import com.jalnolin.android.courier.utils.AppSubjectUtil
import com.jalnolin.android.courier.utils.SystemDao
import com.jalnolin.android.courier.utils.UserSubjectUtil

@UserScope
class CourierLocationStorageManager(
    systemDao: SystemDao,
    userSubjectUtil: UserSubjectUtil,
    private val locationSharedPreferences: LocationSharedPreferences,
    private val batteryDataManager: BatteryDataManager,
    private var pmcLocationManager: PMCLocationManager,
    private val pmcSharedPreferences: PMCSharedPreferences,
    appSubjectUtil: AppSubjectUtil
) : BaseDataStorageManager<CourierLocation>(systemDao, userSubjectUtil, locationSharedPreferences, appSubjectUtil) {

    /**
     * Upper bound on stored locations.
     */
    override val maxDataListSize = 1000

    fun newLocations(newLocations: List<Location>) {
        val courierLocations = newLocations.map { convertToCourierLocation(it) }
        // Saving runs before forwarding, and both steps receive the same CourierLocation objects;
        // an empty input list simply passes through both.
        adjustAndSaveData(courierLocations)
        pmcLocationManager.onNewLocations(courierLocations)
    }

    override fun adjustDataWithServerTime(newUnadjustedData: CourierLocation, serverTime: ServerTime): CourierLocation =
        newUnadjustedData.apply { setAdjustedTimestamp(serverTime) }

    val locations: List<CourierLocation>
        get() = data

    fun convertToCourierLocation(location: Location): CourierLocation {
        // The battery manager is handed to every record at conversion time.
        return CourierLocation(location, batteryDataManager)
    }
}
