/*
 * Sends unsent fence events from the single injected storage manager to the server, on the
 * interval that the base sync manager reads from dataSyncIntervalMs. The base class passes a map
 * of unsent data per storage manager into getSyncObservable, which hands this manager's list to
 * fenceDao.fenceTrigger. The lifecycle hooks log to analytics. Logging on create, cancel and
 * success depends on the experiment flag, while failures are always logged.
 */
package com.jalnolin.android.courier.manager

import com.google.gson.Gson
import com.jalnolin.android.courier.UserScope
import com.jalnolin.android.courier.analytics.Analytics
import com.jalnolin.android.courier.experiments.ExperimentEnableFenceLogging
import com.jalnolin.android.courier.retrofit.NetworkErrorHandler
import com.jalnolin.android.courier.utils.FenceDao
import com.jalnolin.android.courier.webservice.WSErrorResponse

import java.util.concurrent.TimeUnit

import messages.fleet.Fleet
import rx.Observable

@UserScope
class FenceEventSyncManager(networkErrorHandler: NetworkErrorHandler, gson: Gson,
                            private val fenceEventStorageManager: FenceEventStorageManager,
                            private val experimentEnableFenceLogging: ExperimentEnableFenceLogging,
                            private val analytics: Analytics,
                            private val fenceDao: FenceDao)
    : BaseDataSyncManager(networkErrorHandler, gson) {

    /**
     * Built once, so the dataStorageManagers getter returns the same single-element list on every
     * read.
     */
    private val fenceEventStorageManagerList: List<FenceEventStorageManager> = listOf(fenceEventStorageManager)

    override val dataSyncIntervalMs: Long
        get() = TimeUnit.SECONDS.toMillis(15)

    override val dataStorageManagers: List<BaseDataStorageManager<*>>
        get() = fenceEventStorageManagerList

    override fun getSyncObservable(storageManagerUnsentDataMap: Map<BaseDataStorageManager<*>, List<*>>): Observable<*> {
        // Unchecked cast on a lookup keyed by the injected manager. The map must hold an entry for
        // it, because casting a missing (null) entry to a non-null List throws.
        val unsentFenceData = storageManagerUnsentDataMap[fenceEventStorageManager] as List<Fleet.FenceEvent>
        return fenceDao.fenceTrigger(unsentFenceData)
    }

    override fun onRequestCreated(dataSize: Int) {
        if (experimentEnableFenceLogging.enableFenceLogging) {
            // The batch size is logged as a Double; for example, 12 events are logged as 12.0.
            analytics.logFencesSendEvents(dataSize.toDouble())
        }
    }

    override fun onRequestCancelled() {
        if (experimentEnableFenceLogging.enableFenceLogging) {
            analytics.logFencesSendEventsCancel()
        }
    }

    override fun onRequestSuccess() {
        if (experimentEnableFenceLogging.enableFenceLogging) {
            analytics.logFencesSendEventsSuccess()
        }
    }

    override fun onRequestError(throwable: Throwable, errorResponse: WSErrorResponse?) {
        // networkErrorHandler comes from the base class. This path ignores the experiment flag.
        val userFacingError = networkErrorHandler.getErrorForAnalytics(throwable, errorResponse)
        analytics.logFencesSendEventsFailure(userFacingError.causeClass,
                                             userFacingError.causeDescription,
                                             userFacingError.errorClass,
                                             userFacingError.errorCode,
                                             userFacingError.errorDescription)
    }
}
