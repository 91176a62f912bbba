/*
 * Extracts the courier message from an online response so an Rx chain can map straight to the
 * courier.
 */
package com.jalnolin.android.courier.job

import messages.fleet.Fleet

import rx.functions.Func1

internal object OnlineResponseCourierMapper : Func1<Fleet.OnlineResponse, Fleet.Courier> {
    override fun call(response: Fleet.OnlineResponse): Fleet.Courier {
        return response.courier
    }
}
