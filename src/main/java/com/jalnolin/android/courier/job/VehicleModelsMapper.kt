/*
 * Extracts the vehicle model list from a models response for use as an Rx map step.
 */
package com.jalnolin.android.courier.job

import messages.fleet.Fleet

import rx.functions.Func1

internal object VehicleModelsMapper : Func1<Fleet.VehicleModelsResponse, List<Fleet.VehicleModel>> {
    override fun call(response: Fleet.VehicleModelsResponse): List<Fleet.VehicleModel> {
        return response.modelsList
    }
}
