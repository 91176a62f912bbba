/*
 * Handles a tap on the receipt cell: it logs the tap to analytics with the delivery uuid, waypoint
 * kind and waypoint uuid, then pushes the receipt screen for this waypoint and work.
 */
package com.jalnolin.android.courier.waypoint.controller

import com.jalnolin.android.courier.analytics.Analytics
import com.jalnolin.android.courier.fleetfivesheet.FleetFiveWorksheetOrderDetailsPresenterV2
import com.jalnolin.android.courier.waypoint.ext.waypointKind
import com.jalnolin.android.courier.waypoint.presenter.WaypointKind
import messages.fleet.Fleet

class ReceiptEditTappedAction constructor(private val presenter: FleetFiveWorksheetOrderDetailsPresenterV2,
                                          private val controller: HomeStateController,
                                          private val waypoint: Fleet.Waypoint,
                                          private val work: Fleet.Work)
    : (String) -> Unit {
    /**
     * The string argument is not used; every logged value comes from the constructor.
     */
    override fun invoke(it: String) {
        // Any waypoint kind other than PICKUP, unknown kinds included, is logged as DROPOFF.
        presenter.analytics.logReceiptEditReceiptCellTapped(work.deliveryUuid, when (waypoint.waypointKind) {
            WaypointKind.PICKUP -> Analytics.ReceiptEditReceiptCellTappedWaypointKind.PICKUP
            else -> Analytics.ReceiptEditReceiptCellTappedWaypointKind.DROPOFF
        }, waypoint.uuid)
        controller.pushReceiptPresenter(waypoint, work)
    }
}
