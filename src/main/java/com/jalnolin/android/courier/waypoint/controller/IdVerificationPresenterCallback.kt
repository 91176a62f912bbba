/*
 * Runs when the ID verification screen finishes: it pops that screen and shows a confirmation
 * toast if the required ID is now satisfied, then picks the next screen. If the selected option is
 * undeliverable, the stack resets to the job screen. Otherwise, once ID is not required or is
 * satisfied, the next unsatisfied pre-requirement decides between signature capture, the job
 * screen, or a further pop.
 */
package com.jalnolin.android.courier.waypoint.controller

import com.jalnolin.android.courier.R
import com.jalnolin.android.courier.manager.toWorkWrapper
import com.jalnolin.android.courier.requirements.SignatureClientRequirement
import com.jalnolin.android.courier.view.FleetFiveToastView
import com.jalnolin.android.courier.waypoint.ext.requiresId
import com.jalnolin.android.courier.waypoint.ext.isUndeliverable
import com.jalnolin.android.courier.waypoint.ext.satisfiesIdVerification
import com.jalnolin.android.courier.waypoint.presenter.FleetFiveIdVerificationPresenter
import messages.fleet.Fleet

internal class IdVerificationPresenterCallback(
        private val presenter: FleetFiveIdVerificationPresenter,
        private val controller: HomeStateController,
        private val work: Fleet.Work,
        private val waypoint: Fleet.Waypoint)
    : Function1<Unit, Unit> {
    override operator fun invoke(it: Unit) {
        controller.popIdVerificationPresenter()
        if (work.requiresId && work.satisfiesIdVerification(presenter.waypointDao)) {
            FleetFiveToastView.show(presenter.activity, text =
            presenter.activity.getString(R.string.id_captured_toast),
                    imageResId = R.drawable.ic_controls_checkmark_outlined)
        }

        // Read from the DAO for this work's delivery; a null selection makes undeliverable null,
        // which the check below treats the same as false.
        val mostRecentCompletionOptionSelection = presenter.waypointDao.getDeliveryInfo(work.deliveryUuid).selectedCompletionOption
        val nextUnsatisfiedPreReq = controller.requirementsManager.getNextUnsatisfiedPreRequirement(presenter.activity, work.toWorkWrapper(waypoint, presenter.waypointDao))

        val undeliverable = mostRecentCompletionOptionSelection?.isUndeliverable

        if (undeliverable == true) {
            controller.setRootAsJobPresenter(waypoint)
        } else if (!work.requiresId || work.satisfiesIdVerification(presenter.waypointDao)) {
            if (nextUnsatisfiedPreReq is SignatureClientRequirement) {
                controller.pushSignaturePresenter()
            } else if (nextUnsatisfiedPreReq == null) {
                controller.setRootAsJobPresenter(waypoint)
            } else {
                controller.popIdVerificationPresenter()
            }
        }
    }
}
