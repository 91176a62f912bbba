/*
 * Rx filter predicate that lets only non-null Fleet.Courier protobuf messages through.
 */
package com.jalnolin.android.courier.job

import messages.fleet.Fleet

import rx.functions.Func1

internal object CourierProtoNonNullFilter : Func1<Fleet.Courier?, Boolean> {
    override fun call(courier: Fleet.Courier?): Boolean {
        return courier != null
    }
}
