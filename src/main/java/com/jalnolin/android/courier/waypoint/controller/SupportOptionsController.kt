/*
 * Activity-scoped helper that waypoint screens call for support actions: building support menus
 * from the current courier's data, showing ongoing-issue and generic alerts, texting or calling a
 * customer, starting a Ujet session, unlocking waypoint completion and opening delivery issues.
 * Most methods hand straight off to an injected DAO, manager or utility and keep no state of their
 * own. The one asynchronous path is the call-permission request, whose result is handled on the
 * main scheduler.
 */
package com.jalnolin.android.courier.waypoint.controller

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import co.lorbemex.android.Ujet
import com.jalnolin.android.courier.ActivityScope
import com.jalnolin.android.courier.MainThreadScheduler
import com.jalnolin.android.courier.job.JobDao
import com.jalnolin.android.courier.job.WaypointDao
import com.jalnolin.android.courier.manager.FenceEventStorageManager
import com.jalnolin.android.courier.model.PMPermission
import com.jalnolin.android.courier.persistence.UjetSharedPreferences
import com.jalnolin.android.courier.utils.PhoneUtils
import com.jalnolin.android.courier.utils.UserSubjectUtil
import com.jalnolin.android.courier.view.MaterialAlertDialog
import com.jalnolin.android.courier.view.optionbottomsheet.DeliveryIssueManager
import com.jalnolin.android.courier.waypoint.ext.courierAndWaypointSupportItems
import com.jalnolin.android.courier.waypoint.ext.courierWaypointWorkSupportItems
import com.tbruyelle.rxpermissions.Permission
import com.tbruyelle.rxpermissions.RxPermissions
import messages.fleet.Fleet
import messages.fleet.support.Support
import rx.Scheduler

@ActivityScope
class SupportOptionsController constructor(
        private val waypointDao: WaypointDao,
        private val jobDao: JobDao,
        private val fenceEventStorageManager: FenceEventStorageManager,
        private val phoneUtils: PhoneUtils,
        private val userSubjectUtil: UserSubjectUtil,
        private val deliveryIssueManager: DeliveryIssueManager,
        private val materialDialog: MaterialAlertDialog,
        private val activity: Activity,
        private val rxPermissions: RxPermissions,
        private val ujetSharedPreferences: UjetSharedPreferences,
        @MainThreadScheduler private val mainScheduler: Scheduler
) {

    /**
     * A null work skips straight to the waypoint-level items.
     */
    fun getTopLevelItem(waypoint: Fleet.Waypoint, work: Fleet.Work?): Support.Item {
        // Falls back to the waypoint-level items when there is no work-specific item
        work?.let { waypointDao.courierOrDefault.delegate
                .courierWaypointWorkSupportItems(waypoint, work, fenceEventStorageManager) }?.let { return it }
        // Reached when work is null or the work-specific lookup returns null.
        return waypointDao.courierOrDefault.delegate
                .courierAndWaypointSupportItems(waypoint, fenceEventStorageManager)
    }

    /**
     * Read from the same courier delegate as the other support menus.
     */
    fun getPLOSHelpMenuItem(): Support.Item =
            waypointDao.courierOrDefault.delegate.plosSupportItem


    /**
     * Returns true only when the job has a delivery issue that is ongoing, after showing its
     * cancel alert; otherwise returns false and shows nothing.
     */
    fun showOngoingIssueAlert(waypoint: Fleet.Waypoint, deliveryUuid: String, onDismiss: (() -> Unit)? = null): Boolean {
        val deliveryIssue = jobDao.getJobInfo(deliveryUuid).deliveryIssue
        return if (deliveryIssue != null && deliveryIssue.isOngoingIssue) {
            // The manager is given the waypoint before the alert is shown, in the same order
            // openIssue uses.
            deliveryIssueManager.setWaypoint(waypoint)
            deliveryIssueManager.showCancelAlert(deliveryUuid, deliveryIssue, onDismiss)
            true
        } else false
    }

    /**
     * Uses the injected activity, unlike callCustomer, which takes one as a parameter.
     */
    fun textCustomer(phoneNumber: String) {
        phoneUtils.composeSms(phoneNumber, activity)
    }

    @SuppressLint("RxLeakedSubscription", "NewApi")
    fun callCustomer(phoneNumber: String, activity: Activity) {
        // With CALL_PHONE already granted the call starts at once; otherwise the runtime
        // permission is requested first.
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
            phoneUtils.callPhone(phoneNumber, activity)
        } else {
            // Only the first result is taken, on the main scheduler: granted places the call, a
            // denial with no rationale to show reports PHONE as denied, a denial that can still be
            // asked again does nothing, and an error also reports it denied.
            rxPermissions.requestEach(Manifest.permission.CALL_PHONE)
                    .observeOn(mainScheduler).first()
                    .subscribe({ permission: Permission ->
                        when {
                            permission.granted -> phoneUtils.callPhone(phoneNumber, activity)
                            !permission.shouldShowRequestPermissionRationale ->
                                userSubjectUtil.notifyPermissionDenied(listOf(PMPermission.PHONE))
                            else -> Unit
                        }
                    },
                            { _: Throwable ->
                                userSubjectUtil.notifyPermissionDenied(listOf(PMPermission.PHONE))
                            })
        }
    }

    /**
     * The delivery uuid is saved before Ujet starts, so it is already stored when the session
     * opens.
     */
    fun initiateUjetSupport(deliveryUuid: String, menuKey: String) {
        ujetSharedPreferences.setUjetDeliveryUuid(deliveryUuid)
        Ujet.startWithMenuKey(menuKey)
    }

    /**
     * Does nothing when no waypoint with this uuid is stored.
     */
    fun unlockWaypointComplete(itemId: String, itemName: String, waypointUuid: String) {
        waypointDao.getWaypoint(waypointUuid)
                ?.let { waypointDao.unlockWaypointComplete(it, itemId, itemName) }
    }


    /**
     * Sets the manager's waypoint, then sends a support request with the issue code and optional
     * extra context.
     */
    fun openIssue(waypoint: Fleet.Waypoint, code: String, context: Map<String, String>? = null) {
        deliveryIssueManager.setWaypoint(waypoint)
        deliveryIssueManager.deliverySupportRequest(code, context)
    }

    /**
     * Shows a cancelable two-button dialog on the injected dialog instance; each listener receives
     * the dialog's Int argument.
     */
    fun showAlertUi(title: String?, message: String?, button1Text: String?, button2Text: String?,
                    button1Listener: (Int) -> Unit, button2Listener: (Int) -> Unit) {
        materialDialog.setTitleText(title)
                .setBodyText(message)
                .setButton1(button1Text, button1Listener)
                .setButton2(button2Text, button2Listener)
                .setCancelable(true)
                .show()
    }
}
