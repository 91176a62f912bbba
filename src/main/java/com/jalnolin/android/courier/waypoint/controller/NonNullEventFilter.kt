/*
 * Rx filter predicate that drops null events from a stream.
 */
package com.jalnolin.android.courier.waypoint.controller

import com.jalnolin.android.courier.model.Event
import rx.functions.Func1

object NonNullEventFilter : Func1<Event?, Boolean> {
    override fun call(event: Event?) = event != null
}
