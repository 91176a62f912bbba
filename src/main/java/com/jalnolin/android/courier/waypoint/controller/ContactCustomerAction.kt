/*
 * Opens the contact-customer screen for the job presenter's waypoint and ignores the Unit
 * argument. mutableWaypoint is read from the presenter on each call, so the current value is used.
 */
package com.jalnolin.android.courier.waypoint.controller

import com.jalnolin.android.courier.waypoint.presenter.FleetFiveContactCustomerPresenter
import com.jalnolin.android.courier.waypoint.presenter.FleetFiveJobPresenter

internal class ContactCustomerAction(private val presenter: FleetFiveJobPresenter,
                                     private val controller: HomeStateController)
    : Function1<Unit, Unit> {
    override operator fun invoke(it: Unit) {
        controller.pushContactCustomerPresenter(
                presenter.mutableWaypoint,
                FleetFiveContactCustomerPresenter.Kind.CONTACT_CUSTOMER)
    }
}
