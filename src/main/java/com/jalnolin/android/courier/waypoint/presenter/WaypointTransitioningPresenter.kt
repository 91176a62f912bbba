/*
 * Completes a courier's waypoint on the backend and turns the outcome into UI events and
 * analytics, for presenters that extend this class. transitionWaypoint picks the pickup or dropoff
 * path from the waypoint kind. Each path first runs uploads (receipts for pickups, signature and
 * photo for dropoffs), then calls waypointDao.transitionWaypoint and emits only while the activity
 * is still valid. Failures go through getErrorAction, which shows a blocked-transition dialog for
 * a 403 waypoint block and otherwise syncs the courier and shows a generic error. All lateinit
 * dependencies must be assigned before a transition starts, and subclasses fill receiptController
 * and consume the exposed observables.
 */
package com.jalnolin.android.courier.waypoint.presenter

import android.annotation.SuppressLint
import android.graphics.Rect

import com.jalnolin.android.courier.MainThreadScheduler
import com.jalnolin.android.courier.analytics.PMCMParticle
import com.jalnolin.android.courier.analytics.Particule
import com.jalnolin.android.courier.job.WaypointDao
import com.jalnolin.android.courier.logging.logD
import com.jalnolin.android.courier.logging.logRemote
import com.jalnolin.android.courier.logging.logRemoteNonFatal
import com.jalnolin.android.courier.manager.RequirementsManager
import com.jalnolin.android.courier.manager.toWorkWrapper
import com.jalnolin.android.courier.model.Courier
import com.jalnolin.android.courier.model.LocalReceipt
import com.jalnolin.android.courier.retrofit.CourierSyncOnError
import com.jalnolin.android.courier.retrofit.MessageContainer
import com.jalnolin.android.courier.retrofit.NetworkErrorHandler
import com.jalnolin.android.courier.utils.OnNetworkError
import com.jalnolin.android.courier.view.MaterialAlertDialog
import com.jalnolin.android.courier.waypoint.activity.HomeActivity
import com.jalnolin.android.courier.waypoint.cardcontroller.ReceiptController
import com.jalnolin.android.courier.waypoint.ext.formattedNameForAnalytics
import com.jalnolin.android.courier.waypoint.ext.getDeliveryUuidList
import com.jalnolin.android.courier.waypoint.ext.getDeadlineUTCStringOrNull
import com.jalnolin.android.courier.waypoint.ext.instrumentedKind
import com.jalnolin.android.courier.waypoint.ext.requiresPayment
import com.jalnolin.android.courier.waypoint.ext.requiresOrdering
import com.jalnolin.android.courier.waypoint.ext.isBatched
import com.jalnolin.android.courier.waypoint.screen.UIControlsScreen
import com.jalnolin.android.courier.webservice.WSError

import messages.fleet.Fleet
import messages.fleet.support.Support

import rx.Observable
import rx.Scheduler
import rx.functions.Action1
import rx.subjects.PublishSubject

/**
 * Extend this when you want to show a HomeStatePresenter that is a view related to a waypoint and
 * that transitions the waypoint.
 */
abstract class WaypointTransitioningPresenter(protected val courierProvider: () -> Courier?, activity: HomeActivity) : HomeStatePresenter(activity) {
    /**
     * Reading any of these lateinit fields before it is assigned throws
     * UninitializedPropertyAccessException, so injection has to happen before transitionWaypoint
     * or logCompletionFailure runs.
     */
    @field:MainThreadScheduler lateinit var mainScheduler: Scheduler
    lateinit var materialAlertDialog: MaterialAlertDialog
    lateinit var uiControlsScreen: UIControlsScreen
    lateinit var waypointDao: WaypointDao
    lateinit var networkErrorHandler: NetworkErrorHandler
    lateinit var requirementsManager: RequirementsManager
    lateinit var particule: Particule
    /**
     * Receives the support source string when the help button of a blocked-transition dialog is
     * tapped; see onHttpException.
     */
    protected val helpButtonTapSubject = PublishSubject.create<String>()
    /**
     * Only one help button tap will be processed. The ones pressed quickly in a row will be thrown away.
     */
    val helpButtonTapObservable: Observable<String> = helpButtonTapSubject.onBackpressureDrop()
    /**
     * Use to notify that we've started the process of completing an entire waypoint
     */
    protected val completingWaypointPublishSubject = PublishSubject.create<Unit>()
    /**
     * Only one completing waypoint event will be processed. The ones triggered quickly in a row will be thrown away.
     */
    val completingWaypointObservable = completingWaypointPublishSubject.onBackpressureDrop()
    /**
     * Each completion event carries a Rect. Nothing in this class emits on it, so subclasses
     * supply the value.
     */
    protected val completedWaypointPublishSubject = PublishSubject.create<Rect>()
    /**
     * Fires when a waypoint transitions successfully.
     * Only one completed waypoint event will be processed. The ones triggered quickly in a row will be thrown away.
     */
    val completedWaypointObservable = completedWaypointPublishSubject.onBackpressureDrop()

    /**
     * Controllers whose uploadReceipts observables are zipped before a pickup transition, so every
     * receipt upload must emit before the backend call is made.
     */
    protected val receiptController = HashMap<String, ReceiptController>()

    /**
     * Any kind other than DROPOFF, not just pickups, takes the pickup path.
     */
    protected fun transitionWaypoint(waypoint: Fleet.Waypoint): Observable<Courier> {
        logD(String.format("transition waypoint UUID: %s", waypoint.uuid))

        return if (waypoint.kind == Fleet.Waypoint.Kind.DROPOFF) {
            completeDropOffWaypoint(waypoint)
        } else {
            completePickupWaypoint(waypoint)
        }
    }

    /**
     * Builds the chain to return and does not subscribe to it; the caller owns the subscription.
     */
    @SuppressLint("RxLeakedSubscription")
    private fun completePickupWaypoint(waypoint: Fleet.Waypoint): Observable<Courier> {
        // zip waits until each controller's upload has emitted once and discards the values. The
        // empty combiner only signals that all uploads are done.
        return Observable.zip(receiptController.values.map { it.uploadReceipts() }) {}
                .subscribeOn(mainScheduler)
                .observeOn(mainScheduler)
                .flatMap {
                    // The transition runs only after the uploads, and its result is then replaced
                    // with the current courier. A null from courierProvider makes !! throw a
                    // NullPointerException, which travels down the stream as an error.
                    waypointDao.transitionWaypoint(waypoint)
                }
                .map { courierProvider()!! }
                .filter { activity.isActivityValid() }
                .doOnNext {
                    logPickupComplete(waypoint)
                }
                .doOnError {
                    // Failures of the uploads, the transition or the courier lookup are all logged
                    // as an upload failure. doOnError does not consume the error, so subscribers
                    // still receive it after the dialog is shown.
                    mParticle.logPickupCompleteUploadFailed()
                    getErrorAction(waypoint, CourierSyncOnError.COMPLETE_PICKUP_ENDPOINT.value).call(it)
                }
    }

    @SuppressLint("RxLeakedSubscription")
    private fun completeDropOffWaypoint(waypoint: Fleet.Waypoint): Observable<Courier> {
        logD(String.format("Complete dropoff waypoint UUID: %s", waypoint.uuid))

        // When no option is selected, the default instance is used, so isComplete follows that
        // instance's action.
        val selectedCompletionOption = waypointDao.getFirstSelectedCompletionOption(waypoint) ?: let {
            logRemote("selectionCompletionOption is null when completing dropoff waypoint")
            Support.CompletionOption.getDefaultInstance()
        }

        // Passed to both upload calls below, so a non-COMPLETE action changes what those uploads
        // do.
        val isComplete = selectedCompletionOption.action == Support.CompletionOption.Action.COMPLETE

        logDropoffWorksheetCompleteDropoffButtonTapped(waypoint, selectedCompletionOption)

        // Both uploads use only the first work item. Any upload error is logged and replaced by a
        // single null emission, so a failed signature or photo upload never stops the dropoff
        // transition.
        return Observable.zip(
                waypointDao.getSignatureUploadObservable(waypoint.workList[0], isComplete),
                waypointDao.getDropoffPictureUploadObservable(waypoint.workList[0], isComplete)
        ) { _, _ -> }
                .doOnError { logRemoteNonFatal("Signature or dropoff picture unhandled error", it) }
                .onErrorResumeNext(Observable.just(null))
                .flatMap {
                    waypointDao.transitionWaypoint(waypoint)
                }

                .observeOn(mainScheduler)
                .filter { this.activity.isActivityValid() }

                .doOnError {
                    // Only transition errors reach this point, because upload errors were already
                    // swallowed upstream.
                    getErrorAction(waypoint, CourierSyncOnError.COMPLETE_DROPOFF_ENDPOINT.value).call(it)
                }
    }

    /**
     * Reports how many receipts are stored locally for the first work item's delivery, and how
     * many of them LocalReceipt counts as duplicates.
     */
    private fun logPickupComplete(waypoint: Fleet.Waypoint) {
        val deliveryUuid = waypoint.workList[0].deliveryUuid
        val localReceipts = waypointDao.getLocalReceipts(deliveryUuid)
        val receiptsCount = localReceipts.size
        val duplicateReceipts = LocalReceipt.getDuplicateReceiptsCount(localReceipts)
        mParticle.logPickupCompleteUploadSucceeded(deliveryUuid, receiptsCount, duplicateReceipts)
    }

    /**
     * The stop count falls back to 0 when courierProvider returns null.
     */
    private fun logDropoffWorksheetCompleteDropoffButtonTapped(waypoint: Fleet.Waypoint, completionOption: Support.CompletionOption) {
        val work = waypoint.workList[0]
        val waypointAdditionalInfo = waypointDao.getWaypointAdditionalInfo(waypoint.uuid)
        work?.let {
            mParticle.logDropoffWorksheetCompleteDropoffButtonTapped(it.deliveryUuid, waypointAdditionalInfo.isImminent,
                    courierProvider()?.waypointStops ?: 0, completionOption.action.formattedNameForAnalytics(),
                    completionOption.reason.formattedNameForAnalytics())
        }
    }

    /**
     * OnNetworkError sends HTTP failures to onHttpException; any other error type is handled by
     * that base class.
     */
    private fun getErrorAction(waypoint: Fleet.Waypoint, requestEndpoint: String): Action1<Throwable> {
        return object : OnNetworkError(networkErrorHandler) {

            override fun onHttpException(throwable: Throwable) {
                val wsErrorResponse = mNetworkErrorHandler.getErrorResponse(throwable)
                val statusCode = mNetworkErrorHandler.getStatusCode(throwable)
                // Only a 403 whose body marks a waypoint-transition block takes this branch. Every
                // other HTTP error, including a 403 without that marker, falls to the else branch.
                if (statusCode == 403 && wsErrorResponse != null && wsErrorResponse.isWaypointTransitionBlockedError) {
                    // A null error, a null reason or an unmatched reason string maps to UNKNOWN.
                    val reason = when (wsErrorResponse.error?.reason) {
                        WSError.WaypointTransitionBlockReason.COMPLETED_TOO_FAST.toString() -> Particule.DeliveryStateEvent.WaypointBlockedProperties.Reason.COMPLETED_TOO_FAST
                        WSError.WaypointTransitionBlockReason.SWIPE_REQUIRED.toString() -> Particule.DeliveryStateEvent.WaypointBlockedProperties.Reason.SWIPE_REQUIRED
                        else -> Particule.DeliveryStateEvent.WaypointBlockedProperties.Reason.UNKNOWN
                    }
                    particule.logDeliveryStateWaypointBlocked(reason,
                            waypoint.getDeliveryUuidList(), waypoint.instrumentedKind, waypoint.uuid, waypoint.requiresPayment(),
                            waypoint.requiresOrdering(), waypoint.isBatched(), -1.0)
                    val messageContainer = mNetworkErrorHandler.handleForbiddenError(wsErrorResponse)
                    // The dialog passes an Int that is ignored. The tap publishes
                    // DIALOG_HELP_BUTTON, which reaches subscribers of helpButtonTapObservable.
                    val onHelpButtonTapped = {_: Int -> helpButtonTapSubject.onNext(PMCMParticle.SupportEvent.Source.DIALOG_HELP_BUTTON)}
                    // This call both decides and increments a per-waypoint counter, so calling it
                    // has a side effect. When it returns true, the dialog gets a container rebuilt
                    // from only title, message and button1; otherwise the full handled container
                    // is shown.
                    if (waypointDao.shouldShowWaypointBlockedEducationAndIncrementCount(waypoint.uuid)) {
                        materialAlertDialog.showGenericErrorDialog(MessageContainer(messageContainer.title, messageContainer.message, messageContainer.button1), button1Listener = onHelpButtonTapped)
                    } else {
                        materialAlertDialog.showGenericErrorDialog(messageContainer, button1Listener = onHelpButtonTapped)
                    }
                } else {
                    // The courier is resynced for this endpoint before the mapped generic error
                    // dialog is shown.
                    waypointDao.syncCourierOnBadRequestError(throwable, requestEndpoint)
                    materialAlertDialog.showGenericErrorDialog(mNetworkErrorHandler.handleError(null, throwable, wsErrorResponse))
                }
            }
        }
    }

    abstract val waypoint: Fleet.Waypoint

    /**
     * @param animationDurationInMs Duration in ms
     */
    abstract fun showOnScreen(animationDurationInMs: Int? = null)

    /**
     * Reports whether this presenter's view is currently displayed.
     */
    abstract fun isShowing(): Boolean

    /**
     * Collects failure data for a waypoint and hands it to the caller's logFunction.
     * startEligibleWorkCount counts the work items whose requirements RequirementsManager reports
     * as met. For example, with 3 work items of which 2 meet their requirements, workCount is 3
     * and startEligibleWorkCount is 2. A null error description or class becomes an empty string,
     * while the code and cause fields are passed on as they are, nulls included.
     */
    protected fun logCompletionFailure(waypoint: Fleet.Waypoint,
                                       throwable: Throwable,
                                       logFunction: (waypointUUID: String, deliveryUUIDList: String, workCount: Int,
                                                     startEligibleWorkCount: Int, waypointDeadline: String?, fleetDisplayName: String,
                                                     errorDescription: String, errorClass: String, errorCode: String?, causeDescription: String?,
                                                     causeClass: String?) -> Unit) {
        val errorForAnalytics = networkErrorHandler.getErrorForAnalytics(throwable, null)
        logFunction(waypoint.uuid, waypoint.getDeliveryUuidList(), waypoint.workCount, waypoint.workList
                .count { requirementsManager.areRequirementsMet(it.toWorkWrapper(waypoint = waypoint, waypointDao = waypointDao)) },
                waypoint.getDeadlineUTCStringOrNull(), waypoint.metadata.displayName, errorForAnalytics.errorDescription ?: "",
                errorForAnalytics.errorClass ?: "", errorForAnalytics.errorCode, errorForAnalytics.causeDescription, errorForAnalytics.causeClass)
    }

    companion object {
        /**
         * Not referenced inside this class; the value is 700 milliseconds.
         */
        const val COMPLETION_SPLASH_SCREEN_DISPLAY_TIME_IN_MS = 700L
    }
}
