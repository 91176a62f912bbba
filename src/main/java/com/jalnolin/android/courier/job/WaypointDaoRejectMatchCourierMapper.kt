package com.jalnolin.android.courier.job

import messages.fleet.Fleet

import rx.functions.Func1

/**
 * Maps the reject match response to the courier reference object.
 */
internal val WAYPOINT_DAO_REJECT_MATCH_COURIER_MAPPER = object : Func1<Fleet.RejectMatchResponse, Fleet.Courier?> {
    override fun call(rejectMatchResponse: Fleet.RejectMatchResponse?): Fleet.Courier? {
        // Throws NullPointerException on a null response; a missing courier comes back null.
        return rejectMatchResponse!!.courier
    }
}
