/*
 * Rx zip function that pairs the make list from one response with the color list from another. Zip
 * emits the pair only after both responses have arrived.
 */
package com.jalnolin.android.courier.job

import messages.fleet.Fleet

import rx.functions.Func2

internal object VehicleMakesAndColorsZipper : Func2<Fleet.VehicleMakesResponse, Fleet.VehicleColorsResponse, Pair<List<Fleet.VehicleMake>, List<Fleet.VehicleColor>>> {
    override fun call(makes: Fleet.VehicleMakesResponse, colors: Fleet.VehicleColorsResponse): Pair<List<Fleet.VehicleMake>, List<Fleet.VehicleColor>> {
        return Pair(makes.makesList, colors.colorsList)
    }
}
