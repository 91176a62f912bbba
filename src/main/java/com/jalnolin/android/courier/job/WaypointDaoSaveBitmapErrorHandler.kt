package com.jalnolin.android.courier.job

import rx.Subscriber
import rx.functions.Action1

/**
 * Pass the passed error throwable to the passed subscriber.
 */
private class WAYPOINT_DAO_SAVE_BITMAP_ERROR_HANDLER internal constructor(private val subscriber: Subscriber<*>) : Action1<Throwable> {
    override fun call(e: Throwable?) {
        // Forwards the error, possibly null, straight to the subscriber's onError.
        subscriber.onError(e)
    }
}
