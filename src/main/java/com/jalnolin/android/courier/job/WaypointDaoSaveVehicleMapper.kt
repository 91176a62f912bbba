/*
 * RxJava Func1 that extracts the vehicle from a CourierVehiclesPostResponse.
 */
package com.jalnolin.android.courier.job

import messages.fleet.Fleet

import rx.functions.Func1

internal val WAYPOINT_DAO_SAVE_VEHICLE_MAPPER = object : Func1<Fleet.CourierVehiclesPostResponse, Fleet.CourierVehicle?> {
    override fun call(courierVehiclePostResponse: Fleet.CourierVehiclesPostResponse?): Fleet.CourierVehicle? {
        // The !! throws NullPointerException when the response is null, while a null vehicle is
        // passed through.
        return courierVehiclePostResponse!!.vehicle
    }
}
