/*
 * RxJava Func1 that extracts the vehicle's uuid from a CourierVehiclesPostResponse.
 */
package com.jalnolin.android.courier.job

import messages.fleet.Fleet

import rx.functions.Func1

internal val WAYPOINT_DAO_SAVE_VEHICLE_UUID_MAPPER = object : Func1<Fleet.CourierVehiclesPostResponse, String?> {
    override fun call(courierVehiclePostResponse: Fleet.CourierVehiclesPostResponse?): String? {
        // Either !! throws NullPointerException if the response or its vehicle is null.
        return courierVehiclePostResponse!!.vehicle!!.uuid
    }
}
