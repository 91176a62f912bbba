/*
 * Handles a tap on the worksheet help button: it logs the tap with a pickup or dropoff worksheet
 * source, then pushes the help options menu for this waypoint and work.
 */
package com.jalnolin.android.courier.waypoint.controller

import com.jalnolin.android.courier.analytics.Particule
import com.jalnolin.android.courier.fleetfivesheet.FleetFiveWorksheetOrderDetailsPresenterV2
import com.jalnolin.android.courier.waypoint.presenter.FleetFiveHelpOptionsPresenter
import messages.fleet.Fleet

class WorksheetHelpTappedAction constructor(private val presenter: FleetFiveWorksheetOrderDetailsPresenterV2,
                                            private val controller: HomeStateController,
                                            private val waypoint: Fleet.Waypoint,
                                            private val work: Fleet.Work)
    : (String) -> Unit {
    override fun invoke(it: String) {
        // Only PICKUP maps to the pickup source; every other kind, unknown ones included, logs as
        // dropoff worksheet.
        presenter.particule.logOrdersButtonHelpTapped(when (waypoint.kind) {
            Fleet.Waypoint.Kind.PICKUP -> Particule.OrdersEvent.ButtonHelpTappedProperties.Source.PICKUP_WORKSHEET
            else -> Particule.OrdersEvent.ButtonHelpTappedProperties.Source.DROPOFF_WORKSHEET
        })
        controller.pushHelpOptionsPresenter(FleetFiveHelpOptionsPresenter.MenuType.WaypointWorkMenu(waypoint, work))
    }
}
