/*
 * Opens the ID verification screen for the given work on the job presenter's waypoint, which is
 * read from the presenter on each call.
 */
package com.jalnolin.android.courier.waypoint.controller

import com.jalnolin.android.courier.waypoint.presenter.FleetFiveJobPresenter
import messages.fleet.Fleet

internal class IdVerificationAction(
        private val presenter: FleetFiveJobPresenter,
        private val controller: HomeStateController) : Function1<Fleet.Work, Unit> {
    override fun invoke(it: Fleet.Work) {
        controller.pushIdVerificationPresenter(presenter.mutableWaypoint, it)
    }
}
