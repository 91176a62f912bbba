/*
 * Samples the device's network state into CellData messages and hands them to the base storage
 * manager. updateCellData builds one sample with connection type and carrier, stamped with
 * elapsed-realtime millis. adjustDataWithServerTime rewrites that stamp through ServerTime and
 * keeps every other field. getConnectionType sits in the companion so other code can classify the
 * current network from any Context.
 */
package com.jalnolin.android.courier.manager

import android.content.Context
import android.net.ConnectivityManager
import android.os.SystemClock
import android.telephony.TelephonyManager

import com.google.protobuf.util.Timestamps
import com.jalnolin.android.courier.PMCApplication
import com.jalnolin.android.courier.UserScope
import com.jalnolin.android.courier.model.ServerTime
import com.jalnolin.android.courier.persistence.CellDataSharedPreferences
import com.jalnolin.android.courier.utils.AppSubjectUtil
import com.jalnolin.android.courier.utils.SystemDao
import com.jalnolin.android.courier.utils.UserSubjectUtil

import messages.fleet.CourierDataOuterClass

/**
 * Records the device's connection (type and carrier) each time the heartbeat asks, for the
 * CourierData upload.
 */
@UserScope
class CellDataStorageManager(
        private val application: PMCApplication,
        systemDao: SystemDao,
        userSubjectUtil: UserSubjectUtil,
        cellDataPersistence: CellDataSharedPreferences,
        appSubjectUtil: AppSubjectUtil
) : BaseDataStorageManager<CourierDataOuterClass.CellData>(systemDao, userSubjectUtil, cellDataPersistence, appSubjectUtil) {

    /**
     * Size limit this manager gives the base class: 2000 entries.
     */
    override val maxDataListSize = 2000

    override fun adjustDataWithServerTime(newUnadjustedData: CourierDataOuterClass.CellData, serverTime: ServerTime): CourierDataOuterClass.CellData {
        // At this point the timestamp field still holds the elapsed-realtime millis that
        // updateCellData set, and ServerTime maps it to server clock millis.
        val adjustedTimestampInMillis = serverTime.getServerTimeMillis(Timestamps.toMillis(newUnadjustedData.adjustedTimestamp))
        // mergeFrom copies connection type and carrier unchanged, so only the timestamp differs.
        // The input message stays as it was, because protobuf messages are immutable.
        return CourierDataOuterClass.CellData.newBuilder()
                .mergeFrom(newUnadjustedData)
                .setAdjustedTimestamp(Timestamps.fromMillis(adjustedTimestampInMillis))
                .build()
    }

    fun updateCellData() {
        // The cast is nullable, so a missing telephony service gives an empty carrier name instead
        // of a crash.
        val telephonyManager = application.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?
        val cellData = CourierDataOuterClass.CellData.newBuilder()
                // Elapsed realtime until the server time adjusts it, as for motion data.
                .setAdjustedTimestamp(Timestamps.fromMillis(SystemClock.elapsedRealtime()))
                .setConnectionType(getConnectionType(application).name)
                .setNetworkCarrier(telephonyManager?.networkOperatorName ?: "")
                .build()
        // The sample goes through the base class as a one-item list, the same path used for
        // batches.
        adjustAndSaveData(listOf(cellData))
    }

    enum class ConnectionType { NONE, WIFI, MOBILE, OTHER }

    companion object {
        @JvmStatic
        fun getConnectionType(context: Context): ConnectionType {
            // A null ConnectivityManager and a null active network are both treated as NONE below.
            val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
            val activeNetwork = manager?.activeNetworkInfo
            return when {
                // A network that exists but is not connected, for example one still connecting,
                // also counts as NONE.
                activeNetwork == null || !activeNetwork.isConnected -> ConnectionType.NONE
                activeNetwork.type == ConnectivityManager.TYPE_WIFI -> ConnectionType.WIFI
                // Any other connected type, such as Ethernet or Bluetooth, falls through to OTHER.
                activeNetwork.type == ConnectivityManager.TYPE_MOBILE -> ConnectionType.MOBILE
                else -> ConnectionType.OTHER
            }
        }
    }
}
