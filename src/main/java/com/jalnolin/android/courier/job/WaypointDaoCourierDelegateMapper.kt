/*
 * RxJava Func1 that unwraps a Courier into the Fleet.Courier held by its delegate property, for
 * use in map operators.
 */
package com.jalnolin.android.courier.job

import com.jalnolin.android.courier.model.Courier

import messages.fleet.Fleet

import rx.functions.Func1

/**
 * Maps a [Courier] to its delegate.
 */
private val WAYPOINT_DAO_COURIER_DELEGATE_MAPPER = object : Func1<Courier, Fleet.Courier> {
    override fun call(c: Courier): Fleet.Courier {
        return c.delegate
    }
}
