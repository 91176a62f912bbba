/*
 * Extracts the courier message from an accept-match response so an Rx chain can map the response
 * straight to the courier.
 */
package com.jalnolin.android.courier.job

import messages.fleet.Fleet

import rx.functions.Func1

internal object AcceptMatchCourierMapper : Func1<Fleet.AcceptMatchResponse, Fleet.Courier> {
    override fun call(acceptMatchResponse: Fleet.AcceptMatchResponse): Fleet.Courier {
        return acceptMatchResponse.courier
    }
}
