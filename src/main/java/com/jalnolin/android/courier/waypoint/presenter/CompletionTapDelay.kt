/*
 * Maps every incoming Unit to a new single-shot Rx timer, so the chain waits before it continues.
 */
package com.jalnolin.android.courier.waypoint.presenter

import java.util.concurrent.TimeUnit

import kotlin.Unit

import rx.Observable
import rx.functions.Func1

// Delays the completion tap by 700 ms
internal object CompletionTapDelay : Func1<Unit, Observable<Long>> {

    /**
     * The argument is ignored, and each call returns a fresh timer that emits 0L once after 700 ms
     * and then completes.
     */
    override fun call(unit: Unit?): Observable<Long> = Observable.timer(700, TimeUnit.MILLISECONDS)
}
