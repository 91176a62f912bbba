/*
 * RxJava Func1 that discards an AddVerificationProofResponse and emits null as Void, so
 * subscribers get no response content.
 */
package com.jalnolin.android.courier.job

import messages.fleet.Fleet

import rx.functions.Func1

/**
 * Mapping for AddVerificationProofResponse; the response is discarded.
 */
private val WAYPOINT_DAO_DROPOFF_PICTURE_MAPPER = object : Func1<Fleet.AddVerificationProofResponse, Void?> {
    override fun call(proofResponse: Fleet.AddVerificationProofResponse?): Void? {
        return null
    }
}
