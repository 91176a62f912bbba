package com.jalnolin.android.courier.fleetfivesheet

import messages.fleet.Fleet
import rx.functions.Func1

/** We don't care about work that is no longer in the database. */
private object WorkPresentFilter : Func1<Fleet.Work?, Boolean> {
    /**
     * Must run before WorkNonNullMapper, whose cast needs a non-null input.
     */
    override fun call(wrk: Fleet.Work?) = wrk != null
}
