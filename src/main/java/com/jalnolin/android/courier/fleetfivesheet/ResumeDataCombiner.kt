package com.jalnolin.android.courier.fleetfivesheet

import com.jalnolin.android.courier.job.WaypointDao
import messages.fleet.Fleet
import rx.functions.Func3

/** Combine the waypoint, the work and the imminence state into a single [FleetFiveWorksheetOrderDetailsPresenter.Data]. */
private object ResumeDataCombiner :
    Func3<Fleet.Waypoint, Fleet.Work, WaypointDao.WaypointImminent, FleetFiveWorksheetOrderDetailsPresenter.Data> {
    /**
     * Only the imminence flag is kept from the WaypointImminent value. The waypoint and work go
     * into Data as given.
     */
    override fun call(
        waypoint: Fleet.Waypoint,
        work: Fleet.Work,
        imminent: WaypointDao.WaypointImminent
    ) =
        FleetFiveWorksheetOrderDetailsPresenter.Data(waypoint, work, imminent.isImminent)
}
