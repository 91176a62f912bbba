/*
 * Uploads queued PLOS alert acknowledgements to the fleet service over gRPC every 15 seconds. The
 * base sync manager gathers unsent records from the storage managers this class lists, passes them
 * in a map keyed by storage manager, and subscribes to the observable returned here. This class
 * turns that list into a single batched AddPLOSAlertAcksRequest.
 */
package com.jalnolin.android.courier.manager

import com.google.gson.Gson
import com.jalnolin.android.courier.UserScope
import com.jalnolin.android.courier.retrofit.NetworkErrorHandler
import com.jalnolin.android.courier.utils.GrpcUtil
import java.util.concurrent.TimeUnit
import messages.fleet.Events
import rx.Observable
import services.fleet.FleetServiceGrpc

@UserScope
class PLOSAlertAckSyncManager(
        networkErrorHandler: NetworkErrorHandler,
        gson: Gson,
        private val plosAlertAckStorageManager: PLOSAlertAckStorageManager,
        private val grpcUtil: GrpcUtil,
        private val fleetServiceStub: FleetServiceGrpc.FleetServiceStub
) : BaseDataSyncManager(networkErrorHandler, gson) {
    /**
     * Built once, so the dataStorageManagers getter hands back the same list instance on every
     * read.
     */
    private val plosAlertAckStorageManagerList = listOf(plosAlertAckStorageManager)

    /**
     * 15 seconds, which is 15,000 ms.
     */
    override val dataSyncIntervalMs: Long get() = TimeUnit.SECONDS.toMillis(15L)

    override val dataStorageManagers: List<BaseDataStorageManager<*>> get() = plosAlertAckStorageManagerList

    override fun getSyncObservable(storageManagerUnsentDataMap: Map<BaseDataStorageManager<*>, List<*>>): Observable<*> {
        // The map is keyed by storage manager instance, so this class's acks are read back under
        // the same object it listed in dataStorageManagers.
        val plosAlertAckList = storageManagerUnsentDataMap[plosAlertAckStorageManager] as List<Events.PLOSAlertAck>
        val addPLOSAlertAcksRequest = Events.AddPLOSAlertAcksRequest.newBuilder().addAllAlertAcks(plosAlertAckList).build()
        // grpcUtil passes a response observer into the lambda as it, and the RPC is issued with
        // that observer.
        return grpcUtil.getObservableFromRpc { fleetServiceStub.addPLOSAlertAcks(addPLOSAlertAcksRequest, it) }
    }
}
