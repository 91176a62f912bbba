package com.jalnolin.android.courier.fleetfivesheet

import messages.fleet.Fleet
import rx.functions.Func1

/** Cast the waypoint to be non-null type now that the
 * [WaypointPresentFilter] has let it through.
 */
private object WaypointNonNullMapper : Func1<Fleet.Waypoint?, Fleet.Waypoint> {
    /**
     * Throws on null, so it must come after WaypointPresentFilter in the chain.
     */
    override fun call(wypt: Fleet.Waypoint?) = wypt as Fleet.Waypoint
}
