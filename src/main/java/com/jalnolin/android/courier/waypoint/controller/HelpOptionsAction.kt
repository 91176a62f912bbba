/*
 * Opens the help-options menu for the job presenter's waypoint, wrapped as a WaypointMenu. The
 * String argument is not used, and the waypoint is read on each call.
 */
package com.jalnolin.android.courier.waypoint.controller

import com.jalnolin.android.courier.waypoint.presenter.FleetFiveHelpOptionsPresenter
import com.jalnolin.android.courier.waypoint.presenter.FleetFiveJobPresenter

internal class HelpOptionsAction(private val presenter: FleetFiveJobPresenter,
                                 private val controller: HomeStateController)
    : Function1<String, Unit> {
    override fun invoke(it: String) {
        controller.pushHelpOptionsPresenter(FleetFiveHelpOptionsPresenter
                .MenuType.WaypointMenu(presenter.mutableWaypoint))
    }
}
