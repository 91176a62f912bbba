package com.jalnolin.android.courier.fleetfivesheet

import messages.fleet.Fleet
import rx.functions.Func1

/** Cast the work to be non-null type now that the [WorkPresentFilter] has let it through. */
private object WorkNonNullMapper : Func1<Fleet.Work?, Fleet.Work> {
    /**
     * Throws on null, so it must come after WorkPresentFilter in the chain.
     */
    override fun call(wrk: Fleet.Work?) = wrk as Fleet.Work
}
