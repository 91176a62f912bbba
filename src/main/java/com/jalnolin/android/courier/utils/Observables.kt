/*
 * Turns a protobuf Duration into a single delayed RxJava emission, in milliseconds, on the
 * computation scheduler unless the caller passes another.
 */
package com.jalnolin.android.courier.utils

import com.google.protobuf.Duration
import com.jalnolin.android.courier.waypoint.ext.getMillis

import java.util.concurrent.TimeUnit

import rx.Observable
import rx.Scheduler
import rx.schedulers.Schedulers

class Observables {

    companion object {
        fun timer(duration: Duration, scheduler: Scheduler = Schedulers.computation()): Observable<Long> {
            return Observable.timer(duration.getMillis(), TimeUnit.MILLISECONDS, scheduler)
        }
    }
}
