/*
 * RxJava Func1 that wraps a non-null Fleet.Courier from upstream in the app's Courier model.
 */
package com.jalnolin.android.courier.job

import com.jalnolin.android.courier.model.Courier

import messages.fleet.Fleet

import rx.functions.Func1

/**
 * Wrap the upstream [Fleet.Courier] in a [Courier].
 */
private val WAYPOINT_DAO_WAYPOINT_UPDATE_WRAPPER = object : Func1<Fleet.Courier, Courier> {
    override fun call(courier: Fleet.Courier?): Courier {
        // A null upstream value fails at !! with NullPointerException before it can reach the
        // Courier constructor.
        return Courier(courier!!)
    }
}
