/*
 * Sends a batch of fence events to the waypoint API as one trigger request for the current
 * courier, doing the network work on the IO scheduler and delivering the response on the main
 * thread.
 */
package com.jalnolin.android.courier.utils

import com.jalnolin.android.courier.IOScheduler
import com.jalnolin.android.courier.MainThreadScheduler
import com.jalnolin.android.courier.UserScope
import com.jalnolin.android.courier.job.WaypointDao
import com.jalnolin.android.courier.retrofit.WaypointApi
import messages.fleet.Fleet
import rx.Observable
import rx.Scheduler

@UserScope
class FenceDao(private val waypointApi: WaypointApi,
               private val waypointDao: WaypointDao,
               @MainThreadScheduler private val mainThreadScheduler: Scheduler,
               @IOScheduler private val backgroundScheduler: Scheduler) {

    fun fenceTrigger(fenceEvents: List<Fleet.FenceEvent>): Observable<Fleet.FenceTriggerResponse> {
        // The courier UUID is read when this method is called, not when the result is subscribed
        // to, and is passed on as null if the courier or its delegate is absent.
        val courierUUID = waypointDao.courier?.delegate?.uuid

        val request = Fleet.FenceTriggerRequest.newBuilder()
                .addAllFenceEvents(fenceEvents)
                .build()
        // subscribeOn moves the API call onto the background scheduler, and observeOn delivers the
        // response and any error to subscribers on the main thread.
        return waypointApi.fenceTrigger(courierUUID, request)
                .subscribeOn(backgroundScheduler)
                .observeOn(mainThreadScheduler)
    }
}
