/*
 * Extracts the courier message from an offline response so an Rx chain can map straight to the
 * courier.
 */
package com.jalnolin.android.courier.job

import messages.fleet.Fleet

import rx.functions.Func1

internal object OfflineResponseCourierMapper : Func1<Fleet.OfflineResponse, Fleet.Courier> {
    override fun call(response: Fleet.OfflineResponse): Fleet.Courier {
        return response.courier
    }
}
