package com.jalnolin.android.courier.events

import com.jalnolin.android.courier.model.Event

import messages.fleet.Events

/**
 * Exhaustive when: a new fetch method fails to compile until it is mapped here.
 */
fun Event.EventFetchMethod.toEventAckFetchMethod(): Events.EventAck.FetchMethod = when (this) {
    Event.EventFetchMethod.GRPC_STREAM -> Events.EventAck.FetchMethod.GRPC_STREAM
    Event.EventFetchMethod.REST -> Events.EventAck.FetchMethod.REST
}
