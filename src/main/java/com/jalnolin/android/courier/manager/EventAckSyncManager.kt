/*
 * Sends stored event acks to the fleet service, with EventAckStorageManager as the only storage
 * manager. getSyncObservable takes that manager's entry from the unsent-data map, packs it into
 * one EventAcksRequest, and wraps the asynchronous gRPC call as an Observable through grpcUtil.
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
class EventAckSyncManager(
    networkErrorHandler: NetworkErrorHandler,
    gson: Gson,
    private val eventAckStorageManager: EventAckStorageManager,
    private val grpcUtil: GrpcUtil,
    private val fleetServiceStub: FleetServiceGrpc.FleetServiceStub
    ) : BaseDataSyncManager(networkErrorHandler, gson) {

    override val dataSyncIntervalMs = TimeUnit.SECONDS.toMillis(15)

    /**
     * Built once, so the dataStorageManagers getter returns the same list each time.
     */
    private val eventAckStorageManagerList = listOf(eventAckStorageManager)

    override val dataStorageManagers: List<BaseDataStorageManager<*>> get() = eventAckStorageManagerList

    override fun getSyncObservable(storageManagerUnsentDataMap: Map<BaseDataStorageManager<*>, List<*>>): Observable<*> {
        // The unchecked cast relies on this manager's entry holding the EventAck list that it
        // produced.
        val syncData = storageManagerUnsentDataMap[eventAckStorageManager] as List<Events.EventAck>

        val eventAcks = Events.EventAcksRequest.newBuilder()
            .addAllEventAcks(syncData)
            .build()

        // it is the response observer that grpcUtil supplies for the stub call.
        return grpcUtil.getObservableFromRpc { fleetServiceStub.eventAcks(eventAcks, it) }
    }
}
