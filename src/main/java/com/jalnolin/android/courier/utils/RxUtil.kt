/*
 * Helpers for RxJava 1: a Subscription whose unsubscribe work always runs on the Android main
 * thread, and a single-shot timer measured in seconds.
 */
package com.jalnolin.android.courier.utils

import android.os.Looper
import java.util.concurrent.TimeUnit

import rx.Observable
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action0
import rx.subscriptions.Subscriptions

class RxUtil {
    fun unsubscribeInUiThread(unsubscribe: Action0): Subscription {
        return Subscriptions.create {
            // If we are already on the main looper, the work runs right away. Otherwise it is
            // posted to the main thread.
            if (Looper.getMainLooper() == Looper.myLooper()) {
                unsubscribe.call()
            } else {
                // A new main-thread worker is created for each hop. It unsubscribes itself after
                // running the action so it does not stay pending.
                val inner = AndroidSchedulers.mainThread().createWorker()
                inner.schedule {
                    unsubscribe.call()
                    inner.unsubscribe()
                }
            }
        }
    }

    fun getTimerSecondObservable(timeLengthSeconds: Int): Observable<Long> {
        // Emits one value after the delay and then completes; this is not a repeating tick.
        return Observable.timer(timeLengthSeconds.toLong(), TimeUnit.SECONDS)
    }
}
