/*
 * RxJava Func1 that maps a Courier to its delegate Fleet.Courier, with the same body as the
 * courier delegate mapper.
 */
package com.jalnolin.android.courier.job

import com.jalnolin.android.courier.model.Courier

import messages.fleet.Fleet

import rx.functions.Func1

/**
 * Maps a [Courier] to its delegate.
 */
private val WAYPOINT_DAO_NESTED_COURIER_DELEGATE_MAPPER = object : Func1<Courier, Fleet.Courier> {
    override fun call(c: Courier): Fleet.Courier {
        return c.delegate
    }
}
