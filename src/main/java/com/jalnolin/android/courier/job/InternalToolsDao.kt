/*
 * Wraps the waypoint API's internal card-swipe simulation as a user-scoped Observable that runs on
 * injected schedulers.
 */
package com.jalnolin.android.courier.job

import com.jalnolin.android.courier.IOScheduler
import com.jalnolin.android.courier.MainThreadScheduler
import com.jalnolin.android.courier.UserScope
import com.jalnolin.android.courier.retrofit.WaypointApi
import rx.Observable
import rx.Scheduler

@UserScope
class InternalToolsDao(
        private val waypointApi: WaypointApi,
        @IOScheduler private val ioScheduler: Scheduler,
        @MainThreadScheduler private val mainScheduler: Scheduler
) {
    fun simulateCardSwipe(): Observable<Void> {
        // subscribeOn runs the request on the IO scheduler, while observeOn delivers its Void
        // result and any error on the main-thread scheduler.
        return waypointApi.internalSimulateCardSwipe()
                .subscribeOn(ioScheduler)
                .observeOn(mainScheduler)
    }
}
