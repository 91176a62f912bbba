package com.jalnolin.android.courier.job

import com.google.protobuf.InvalidProtocolBufferException

import messages.fleet.Fleet

import rx.Observable
import rx.functions.Func1

/**
 * Only a parse failure exactly two causes deep is swallowed; every other error still propagates.
 */
internal object DeleteCourierVehicleErrorHandler : Func1<Throwable, Observable<out Fleet.CourierVehiclesDeleteResponse>> {
    override fun call(throwable: Throwable): Observable<out Fleet.CourierVehiclesDeleteResponse> {
        // A response body that fails to parse is treated as a successful delete
        if (throwable.cause?.cause is InvalidProtocolBufferException) {
            return Observable.just<Fleet.CourierVehiclesDeleteResponse>(null)
        }
        return Observable.error(throwable)
    }
}
