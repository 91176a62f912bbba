package com.jalnolin.android.courier.fleetfivesheet

import com.jalnolin.android.courier.job.WaypointDao
import messages.fleet.Fleet
import rx.functions.Func3

/**
 * Joins the waypoint, work and imminence into presenter data; only imminent.isImminent is
 * kept.
 */
internal object ResumeCombiner :
    Func3<Fleet.Waypoint, Fleet.Work, WaypointDao.WaypointImminent, FleetFiveWorksheetOrderDetailsPresenterV2.Data> {
  override fun call(
      waypoint: Fleet.Waypoint,
      work: Fleet.Work,
      imminent: WaypointDao.WaypointImminent
  ): FleetFiveWorksheetOrderDetailsPresenterV2.Data =
      FleetFiveWorksheetOrderDetailsPresenterV2.Data(waypoint, work, imminent.isImminent)
}
