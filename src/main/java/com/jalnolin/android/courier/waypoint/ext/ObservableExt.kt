/*
 * Rx helpers: a subscribe that takes only an onNext lambda, and a throttleFirst that takes the
 * app's Duration instead of a number plus TimeUnit.
 */
package com.jalnolin.android.courier.waypoint.ext

import android.annotation.SuppressLint
import com.jalnolin.android.courier.waypoint.ext.TimeUnit as TU
import java.util.concurrent.TimeUnit
import rx.Observable
import rx.Scheduler
import rx.Subscription

/**
 * No error callback is passed, which is why these lint checks are suppressed.
 */
@SuppressLint("RxSubscribeOnError", "RxLeakedSubscription")
fun <T> Observable<T>.errorlessSubscribe(onNext: (T) -> Unit): Subscription {
    return subscribe(onNext::invoke)
}

/** Overloaded version of [Observable.throttleFirst] to accept our custom [Duration] type. */
fun <T> Observable<T>.throttleFirst(time: Duration, scheduler: Scheduler): Observable<T>
        = throttleFirst(time.to(TU.Millis).toLong(), TimeUnit.MILLISECONDS, scheduler)
