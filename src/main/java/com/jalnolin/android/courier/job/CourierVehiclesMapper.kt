/*
 * Extracts the vehicle list from a courier-vehicles response for use as an Rx map step.
 */
package com.jalnolin.android.courier.job

import messages.fleet.Fleet

import rx.functions.Func1

internal object CourierVehiclesMapper : Func1<Fleet.CourierVehiclesResponse, List<Fleet.CourierVehicle>> {
    override fun call(response: Fleet.CourierVehiclesResponse): List<Fleet.CourierVehicle> {
        return response.vehiclesList
    }
}
