/*
 * Runs when the receipt screen closes and compares the delivery's local receipts with the list
 * captured earlier. New receipts reset the stack to the job screen. The exception is a pickup that
 * needs payment and ordering and still has items it cannot confirm. In every other case the
 * receipt screen is popped.
 */
package com.jalnolin.android.courier.waypoint.controller

import com.jalnolin.android.courier.waypoint.ext.waypointKind
import com.jalnolin.android.courier.waypoint.ext.isConfirmableWithUnavailableItems
import com.jalnolin.android.courier.waypoint.presenter.FleetFiveReceiptPresenter
import com.jalnolin.android.courier.waypoint.presenter.WaypointKind
import messages.fleet.Fleet

internal class ReceiptPresenterCallback(
        private val presenter: FleetFiveReceiptPresenter,
        private val oldReceipts: List<*>,
        private val controller: HomeStateController,
        private val work: Fleet.Work,
        private val waypoint: Fleet.Waypoint) : Function1<Unit, Unit> {

    override operator fun invoke(it: Unit) {
        val newReceipts = presenter.waypointDao.getLocalReceipts(work.deliveryUuid)
        val hasUnavailableItems = waypoint.waypointKind == WaypointKind.PICKUP &&
                work.requiresPayment &&
                work.requiresOrdering &&
                !work.isConfirmableWithUnavailableItems(presenter.waypointDao,
                        controller.experimentUnavailableItemsForceContact.shouldForceCustomerContact())
        // The check uses list equality, so an empty receipt list or one equal to oldReceipts
        // always pops.
        if (newReceipts.isNotEmpty() && newReceipts != oldReceipts && !hasUnavailableItems) {
            controller.setRootAsJobPresenter(waypoint)
        } else
            controller.popReceiptPresenter()
    }
}
