/*
 * RxJava Func1 that pulls the courier out of a VehicleTypeUpdateResponse.
 */
package com.jalnolin.android.courier.job

import messages.fleet.Fleet

import rx.functions.Func1

/**
 * Maps the courier from the response.
 */
internal val WAYPOINT_DAO_UPDATE_CAPABILITIES_COURIER_MAPPER = object : Func1<Fleet.VehicleTypeUpdateResponse, Fleet.Courier?> {
    override fun call(vehicleTypeUpdateResponse: Fleet.VehicleTypeUpdateResponse?): Fleet.Courier? {
        // Throws NullPointerException through !! when the response is null, and a null courier is
        // returned unchanged.
        return vehicleTypeUpdateResponse!!.courier
    }
}
