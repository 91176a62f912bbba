/*
 * Opens the worksheet order-details screen for the given work on the job presenter's waypoint,
 * which is read from the presenter on each call.
 */
package com.jalnolin.android.courier.waypoint.controller

import com.jalnolin.android.courier.waypoint.presenter.FleetFiveJobPresenter
import messages.fleet.Fleet

internal class WorksheetOrderDetailsAction(private val presenter: FleetFiveJobPresenter,
                                           private val controller: HomeStateController)
    : Function1<Fleet.Work, Unit> {
    override  fun invoke(it: Fleet.Work) {
        controller.pushWorksheetOrderDetailsPresenter(presenter.mutableWaypoint, it)
    }
}
