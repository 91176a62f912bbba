/*
 * Builds a CourierData protobuf message from the unsent motion and cell data held by two storage
 * managers and posts it through AccountDao every thirty minutes. BaseDataSyncManager supplies a
 * map from each storage manager to its unsent items. getSyncObservable reads the entries for the
 * managers listed in dataStorageManagers, so that list and the keys handled here must stay in
 * step.
 */
package com.jalnolin.android.courier.manager

import com.google.gson.Gson
import com.google.protobuf.GeneratedMessageV3
import com.jalnolin.android.courier.UserScope
import com.jalnolin.android.courier.persistence.PMCInternalSharedPreferences
import com.jalnolin.android.courier.retrofit.NetworkErrorHandler
import com.jalnolin.android.courier.utils.AccountDao
import java.util.concurrent.TimeUnit
import messages.fleet.CourierDataOuterClass
import rx.Observable

/**
 * Manages the syncing of [CourierDataOuterClass.CourierData] via the [BaseDataSyncManager] abstract class.
 */
@UserScope
class CourierDataSyncManager(
    networkErrorHandler: NetworkErrorHandler,
    gson: Gson,
    private val motionDataStorageManager: MotionDataStorageManager,
    private val cellDataStorageManager: CellDataStorageManager,
    private val accountDao: AccountDao,
    private val internalSharedPreferences: PMCInternalSharedPreferences
) : BaseDataSyncManager(networkErrorHandler, gson) {

    /**
     * These are the managers whose unsent data the base class gathers into the map; a manager
     * added here without a matching branch in getSyncObservable would not reach the message.
     */
    override val dataStorageManagers = listOf<BaseDataStorageManager<out GeneratedMessageV3>>(
        motionDataStorageManager, cellDataStorageManager)

    override val dataSyncIntervalMs: Long get() =
        COURIER_DATA_SYNC_INTERVAL_MS

    override fun getSyncObservable(storageManagerUnsentDataMap: Map<BaseDataStorageManager<*>, List<*>>)
            : Observable<*> {

        val builder = CourierDataOuterClass.CourierData.newBuilder()
        // A missing key leaves that field empty; the unchecked cast relies on the motion manager
        // storing MotionData items.
        storageManagerUnsentDataMap[motionDataStorageManager]?.let {
            builder.addAllMotionData(it as List<CourierDataOuterClass.MotionData>)
        }
        storageManagerUnsentDataMap[cellDataStorageManager]?.let {
            builder.addAllCellData(it as List<CourierDataOuterClass.CellData>)
        }

        // If neither key is present, an empty CourierData message is still built and posted.
        return accountDao.postCourierData(builder.build())
    }

    companion object {
        /**
         * Thirty minutes gives 1,800,000 milliseconds.
         */
        val COURIER_DATA_SYNC_INTERVAL_MS = TimeUnit.MINUTES.toMillis(30)
    }
}
