/*
 * Wraps a Fleet.Courier protobuf message in the app's Courier model as an Rx map step.
 */
package com.jalnolin.android.courier.job

import com.jalnolin.android.courier.model.Courier

import messages.fleet.Fleet

import rx.functions.Func1

internal object ProtoCourierMapper : Func1<Fleet.Courier, Courier> {
    override fun call(courier: Fleet.Courier): Courier {
        return Courier(courier)
    }
}
