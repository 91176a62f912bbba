/*
 * Maps a vehicle-delete response to Unit and discards its contents, so callers only observe
 * completion.
 */
package com.jalnolin.android.courier.job

import messages.fleet.Fleet

import rx.functions.Func1

internal object CourierVehiclesDeleteCompleted : Func1<Fleet.CourierVehiclesDeleteResponse, Unit> {
    override fun call(response: Fleet.CourierVehiclesDeleteResponse) {}
}
