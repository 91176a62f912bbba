/*
 * Rx filter predicate that passes only events whose dispatch is not yet handled.
 */
package com.jalnolin.android.courier.waypoint.controller

import com.jalnolin.android.courier.model.Event
import rx.functions.Func1

object DispatchUnhandledEventFilter : Func1<Event, Boolean> {
    override fun call(event: Event) = event.isDispatchHandled.not()
}
