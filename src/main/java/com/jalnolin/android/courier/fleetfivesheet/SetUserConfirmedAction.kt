/*
 * Given waypoint additional info, marks the bound work as confirmed in its work confirmation.
 */
package com.jalnolin.android.courier.fleetfivesheet

import com.jalnolin.android.courier.waypoint.model.WaypointAdditionalInfo
import messages.fleet.Fleet

internal class SetUserConfirmedAction(
    private val work: Fleet.Work
) : Function1<WaypointAdditionalInfo, Unit> {
  override fun invoke(p1: WaypointAdditionalInfo) {
    p1.workConfirmation.setConfirmed(work, true)
  }
}
