package com.jalnolin.android.courier.fleetfivesheet

import com.jalnolin.android.courier.job.WaypointDao
import messages.fleet.Fleet
import rx.functions.Func3

/**
 * Joins the waypoint, work and imminence into presenter data; only the isImminent flag of t3 is
 * kept.
 */
internal object ResumeCombiner :
    Func3<Fleet.Waypoint, Fleet.Work, WaypointDao.WaypointImminent, FleetFiveWorksheetOrderDetailsPresenterV2.Data> {
  override fun call(
      t1: Fleet.Waypoint,
      t2: Fleet.Work,
      t3: WaypointDao.WaypointImminent
  ): FleetFiveWorksheetOrderDetailsPresenterV2.Data =
      FleetFiveWorksheetOrderDetailsPresenterV2.Data(t1, t2, t3.isImminent)
}
