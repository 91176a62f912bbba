/*
 * Extracts the vehicle year list from a years response for use as an Rx map step.
 */
package com.jalnolin.android.courier.job

import messages.fleet.Fleet

import rx.functions.Func1

internal object VehicleYearsMapper : Func1<Fleet.VehicleYearsResponse, List<Fleet.VehicleYear>> {
    override fun call(response: Fleet.VehicleYearsResponse): List<Fleet.VehicleYear> {
        return response.yearsList
    }
}
