/*
 * Holds the latest server time in a BehaviorSubject and exposes it with EMPTY values removed and
 * only the newest kept under backpressure. It is then throttled by the throttleFirst extension to
 * SystemDao.SERVER_TIME_THROTTLE_DURATION on the background scheduler.
 */
package com.jalnolin.android.courier.utils

import com.jalnolin.android.courier.IOScheduler
import com.jalnolin.android.courier.Testable
import com.jalnolin.android.courier.model.ServerTime
import com.jalnolin.android.courier.waypoint.ext.throttleFirst
import rx.Observable
import rx.Scheduler
import rx.subjects.BehaviorSubject

@Testable
class AppSubjectUtil constructor(@param:IOScheduler private val backgroundScheduler: Scheduler) {

    val serverTimeSubject: BehaviorSubject<ServerTime> = BehaviorSubject.create()
    val serverTimeObservable: Observable<ServerTime> = serverTimeSubject
            .onBackpressureLatest()
            .filter { time -> time != ServerTime.EMPTY }
            .throttleFirst(SystemDao.SERVER_TIME_THROTTLE_DURATION, backgroundScheduler)

    fun notifyNewServerTime(serverTime: ServerTime) {
        serverTimeSubject.onNext(serverTime)
    }

}
