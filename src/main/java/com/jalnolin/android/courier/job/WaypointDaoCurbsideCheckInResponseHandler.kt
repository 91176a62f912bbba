/*
 * RxJava Func1 that accepts a curbside check-in response, which may be null, and discards it by
 * returning Unit.
 */
package com.jalnolin.android.courier.job

import messages.fleet.Fleet

import rx.functions.Func1

/**
 * Responsible for Handling the CurbsideCheckIn response
 */
private val WAYPOINT_DAO_CURBSIDE_CHECK_IN_RESPONSE_HANDLER = object : Func1<Fleet.CourierCurbsideCheckinResponse, Unit> {
    override fun call(courierCurbsideCheckinResponse: Fleet.CourierCurbsideCheckinResponse?) {
    }
}
