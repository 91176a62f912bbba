/*
 * Decides whether a waypoint may be completed, and shows a blocking dialog when it may not. If the
 * DAO reports the waypoint as not completable, the code logs a blocked-waypoint analytics event.
 * It then fills the shared MaterialAlertDialog with pickup or dropoff text and shows it. Callers
 * use the Boolean result to decide whether to continue, and a true result means nothing was logged
 * or shown.
 */
package com.jalnolin.android.courier.waypoint.util

import android.app.Activity
import com.jalnolin.android.courier.ActivityScope
import com.jalnolin.android.courier.R
import com.jalnolin.android.courier.analytics.PMCMParticle
import com.jalnolin.android.courier.analytics.Particule
import com.jalnolin.android.courier.job.WaypointDao
import com.jalnolin.android.courier.view.MaterialAlertDialog
import com.jalnolin.android.courier.waypoint.ext.getDeliveryUuidList
import com.jalnolin.android.courier.waypoint.ext.instrumentedKind
import com.jalnolin.android.courier.waypoint.ext.waypointKind
import com.jalnolin.android.courier.waypoint.ext.isBatched
import com.jalnolin.android.courier.waypoint.ext.requiresOrdering
import com.jalnolin.android.courier.waypoint.ext.requiresPayment
import com.jalnolin.android.courier.waypoint.presenter.WaypointKind
import messages.fleet.Fleet
import rx.subjects.PublishSubject

@ActivityScope
class WaypointBlockingUtil(
    val activity: Activity,
    val waypointDao: WaypointDao,
    val materialAlertDialog: MaterialAlertDialog,
    val particule: Particule
) {

    fun checkWaypointCompletableOrShowDialog(waypoint: Fleet.Waypoint, helpButtonTapSubject: PublishSubject<String>? = null): Boolean {
        if (waypointDao.isWaypointCompletable(waypoint)) return true

        val kind = waypoint.waypointKind

        // Every blocked check is logged with the same IMMINENT_NOT_REACHED reason, and the flags
        // come from the waypoint's payment, ordering and batching extension checks.
        particule.logDeliveryStateWaypointBlocked(
            reason = Particule.DeliveryStateEvent.WaypointBlockedProperties.Reason.IMMINENT_NOT_REACHED,
            deliveryUuidList = waypoint.getDeliveryUuidList(),
            waypointKind = waypoint.instrumentedKind,
            waypointUuid = waypoint.uuid,
            swipeRequired = waypoint.requiresPayment(),
            cot = waypoint.requiresOrdering(),
            batched = waypoint.isBatched(),
            blitz = -1.0
        )
        // This call runs before the subject is checked for null, so the DAO is consulted on every
        // blocked check even when no help button can be shown.
        val shouldShowEducation = waypointDao.shouldShowWaypointBlockedEducationAndIncrementCount(waypoint.uuid)
        val showEducation = shouldShowEducation && helpButtonTapSubject != null

        // When education is shown, the OK button is not set here: a non-null subject with
        // shouldShowEducation true gives a dialog with only the help button configured.
        if (!showEducation) {
            materialAlertDialog.setButton1(R.string.OK)
        }

        if (helpButtonTapSubject != null) {
            materialAlertDialog.setButton2(R.string.i_need_help) {
                // A help tap only emits the dialog-help source string, and the subscriber decides
                // what happens next.
                helpButtonTapSubject.onNext(PMCMParticle.SupportEvent.Source.DIALOG_HELP_BUTTON)
            }
        }

        // The when is an expression, so it must cover every WaypointKind value and a new kind will
        // not compile without its own title and body pair.
        val (titleRes, bodyRes) = when (kind) {
            WaypointKind.PICKUP -> R.string.go_to_pickup_title to R.string.go_to_pickup_dialog_body
            WaypointKind.DROPOFF -> R.string.go_to_dropoff_title to R.string.go_to_dropoff_dialog_body
        }

        materialAlertDialog.setTitleText(titleRes)
        materialAlertDialog.setBodyText(bodyRes)
        materialAlertDialog.show()

        return false
    }
}
