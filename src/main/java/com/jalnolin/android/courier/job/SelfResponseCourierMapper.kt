/*
 * Extracts the courier message from a self response so an Rx chain can map straight to the
 * courier.
 */
package com.jalnolin.android.courier.job

import messages.fleet.Fleet

import rx.functions.Func1

internal object SelfResponseCourierMapper : Func1<Fleet.SelfResponse, Fleet.Courier> {
    override fun call(selfResponse: Fleet.SelfResponse): Fleet.Courier {
        return selfResponse.courier
    }
}
