/*
 * Moves a TestScheduler by, or to, a Duration given in milliseconds, using to(TimeUnit.Millis) and
 * then toLong.
 */
package com.jalnolin.android.courier.waypoint.ext

import rx.schedulers.TestScheduler

fun TestScheduler.advanceTimeBy(delayTime: Duration) {
    advanceTimeBy(delayTime.to(TimeUnit.Millis).toLong(), java.util.concurrent.TimeUnit.MILLISECONDS)
}

fun TestScheduler.adanceTimeTo(delayTime: Duration) {
    advanceTimeTo(delayTime.to(TimeUnit.Millis).toLong(), java.util.concurrent.TimeUnit.MILLISECONDS)
}
