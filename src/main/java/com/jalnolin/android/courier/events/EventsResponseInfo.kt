package com.jalnolin.android.courier.events

import com.jalnolin.android.courier.model.Event

import messages.fleet.Events

/**
 * @property response the actual events response
 * @property eventFetchMethod denotes the method used to retrieve the [response]
 * @property traceId trace id of the [response]
 */
internal class EventsResponseInfo(
        val response: Events.EventsResponse,
        val eventFetchMethod: Event.EventFetchMethod,
        val traceId: String = "") {
}
