/*
 * Runs the ID check for one delivery's hand-off. Once the camera permission is granted it starts
 * an ID scan, or goes straight to manual entry after too many failed scans. The scanned or typed
 * ID document is checked against the work's age rules to pick a completion option. Counters, the
 * chosen method and the outcome are written back through waypointDao after each step so they
 * persist. Every finished attempt, whether it succeeded, was canceled or failed, emits on
 * idVerificationCompleteObservable.
 */
package com.jalnolin.android.courier.waypoint.presenter

import android.annotation.SuppressLint
import android.util.Log

import com.google.gson.Gson
import com.jalnolin.android.courier.MainThreadScheduler
import com.jalnolin.android.courier.analytics.PMCMParticle
import com.jalnolin.android.courier.analytics.Particule
import com.jalnolin.android.courier.components.idverification.IdScanner
import com.jalnolin.android.courier.components.idverification.ManualInputCanceledException
import com.jalnolin.android.courier.components.idverification.ScanCanceledException
import com.jalnolin.android.courier.components.idverification.UseManualIdVerificationException
import com.jalnolin.android.courier.experiments.ExperimentScanIdMaxAttempts
import com.jalnolin.android.courier.job.DeliveryInfo
import com.jalnolin.android.courier.job.WaypointDao
import com.jalnolin.android.courier.logging.TAG
import com.jalnolin.android.courier.logging.logE
import com.jalnolin.android.courier.logging.logRemote
import com.jalnolin.android.courier.logging.logRemoteDevEvent
import com.jalnolin.android.courier.model.IdDocument
import com.jalnolin.android.courier.model.PMPermission
import com.jalnolin.android.courier.persistence.PMCSharedPreferences
import com.jalnolin.android.courier.retrofit.NetworkErrorHandler
import com.jalnolin.android.courier.utils.ResourceUtil
import com.jalnolin.android.courier.view.MaterialAlertDialog
import com.jalnolin.android.courier.waypoint.activity.HomeActivity
import com.jalnolin.android.courier.waypoint.ext.buyerOver18Required
import com.jalnolin.android.courier.waypoint.ext.buyerOver21Required
import com.jalnolin.android.courier.waypoint.ext.errorlessSubscribe
import com.jalnolin.android.courier.waypoint.model.WaypointAdditionalInfo

import messages.fleet.Fleet
import messages.fleet.support.Support

import rx.Observable
import rx.Scheduler
import rx.subjects.PublishSubject

class FleetFiveIdVerificationPresenter(
    activity: HomeActivity,
    val waypointUuid: String,
    val work: Fleet.Work
) : HomeStatePresenter(activity) {

    lateinit var networkErrorHandler: NetworkErrorHandler
    lateinit var gson: Gson
    @field:MainThreadScheduler
    lateinit var mainThreadScheduler: Scheduler
    lateinit var resourceUtil: ResourceUtil
    lateinit var materialAlertDialog: MaterialAlertDialog
    lateinit var particule: Particule
    lateinit var experimentScanIdMaxAttempts: ExperimentScanIdMaxAttempts
    lateinit var pmcSharedPreferences: PMCSharedPreferences
    lateinit var waypointDao: WaypointDao

    /**
     * Only signals that an attempt has ended. Listeners learn the outcome from the saved
     * DeliveryInfo, not from this value.
     */
    private var idVerificationCompleteSubject: PublishSubject<Unit> = PublishSubject.create()
    var idVerificationCompleteObservable: Observable<Unit> = idVerificationCompleteSubject.onBackpressureBuffer()
    private val deliveryInfo: DeliveryInfo
    private val waypointAdditionalInfo: WaypointAdditionalInfo

    /**
     * waypointDao must already be assigned when this block runs, because reading an unset lateinit
     * property throws UninitializedPropertyAccessException.
     */
    init {
        Log.d(TAG, "Creating Completion Options Card Controller")
        deliveryInfo = waypointDao.getDeliveryInfo(work.deliveryUuid)
        waypointAdditionalInfo = waypointDao.getWaypointAdditionalInfo(waypointUuid)
    }

    override fun create() {
        super.create()

        startVerifyIdFlow()
    }

    private fun startVerifyIdFlow() {
        // Denied emissions are dropped, so nothing happens without camera access. Each true
        // emission starts a new flow.
        val subscription = activity.getPermissionObservable(PMPermission.CAMERA)
            .filter { isAllowed -> isAllowed }
            .errorlessSubscribe {
                logRemote("onVerifyIdClicked")
                mParticle.logIdEntryVerifyCustomerIdButtonTapped(PMCMParticle.Source.COMPLETE_DELIVERY_VIEW)
                showVerifyIdUi()
            }
        onCreateCompositeSubscription.add(subscription)
    }

    private fun showVerifyIdUi() {
        // The flag lives on the persisted DeliveryInfo, so the "process started" event is logged
        // only once per delivery, even across repeated attempts.
        if (!deliveryInfo.idVerificationStarted) {
            deliveryInfo.idVerificationStarted = true
            particule.logDropoffHandoffIdVerificationProcessStarted()
        }

        // Fall back to manual entry once scanning has failed too often
        val maxScanAttempts = experimentScanIdMaxAttempts.getMaxAttempts() ?: DEFAULT_MAX_SCAN_RETRY_COUNT
        // With the default of 2, scanFailureCount values 0 and 1 still open the scanner, and a
        // count of 2 or more goes to manual entry.
        if (waypointAdditionalInfo.scanFailureCount >= maxScanAttempts) {
            verifyIdManually()
        } else {
            logRemote("Showing ID scanner")
            // The attempt count and method are saved before the scanner opens, so they are kept
            // even if the scan never returns.
            deliveryInfo.idScanAttempts = deliveryInfo.idScanAttempts.plus(1)
            deliveryInfo.idVerificationMethod = PMCMParticle.IdVerificationMethod.SCAN
            waypointDao.saveDeliveryInfo(work.deliveryUuid, deliveryInfo)
            val subscription = IdScanner.verifyId(activity, work.deliveryUuid)
                .subscribe({ idDocument ->
                    particule.logDropoffHandoffIdScanIdScanSuccessful(idDocument.issuanceType.toString())
                    verificationComplete(idDocument)
                    idVerificationCompleteSubject.onNext(Unit)
                }) { error ->
                    if (error.cause is UseManualIdVerificationException) {
                        verifyIdManually()
                    } else if (error.cause is ScanCanceledException) {
                        val scanCanceledException = error.cause as ScanCanceledException
                        if (scanCanceledException.isCanceledByEndUser()) {
                            // idVerificationMethod was set to SCAN just before this scan started,
                            // so this normally resolves to ID_SCANNING.
                            val idVerificationMethod: Particule.DropoffHandoffEvent.IdVerificationFlowExitedProperties.VerificationMethod?
                            idVerificationMethod = when (deliveryInfo.idVerificationMethod) {
                                PMCMParticle.IdVerificationMethod.SCAN -> Particule.DropoffHandoffEvent.IdVerificationFlowExitedProperties.VerificationMethod.ID_SCANNING
                                else -> Particule.DropoffHandoffEvent.IdVerificationFlowExitedProperties.VerificationMethod.MANUAL_INPUT
                            }
                            particule.logDropoffHandoffIdVerificationFlowExited(
                                idVerificationMethod,
                                Particule.DropoffHandoffEvent.IdVerificationFlowExitedProperties.ExitReason.BACK_BUTTON,
                                deliveryInfo.idScanAttempts,
                                deliveryInfo.idManualEntryAttempts
                            )
                        } else {
                            // A cancel that was not triggered by the user is reported as a scan
                            // failure, together with the scanner's error code.
                            particule.logDropoffHandoffIdScanIdScanFailed(scanCanceledException.message, scanCanceledException.errorCode)
                        }

                        logE(error)
                        idVerificationCompleteSubject.onNext(Unit)
                    } else {
                        logE(error)
                        idVerificationCompleteSubject.onNext(Unit)
                    }
                    // Every error path ends up here, including user cancels and the switch to
                    // manual entry. Each one counts toward the maxScanAttempts threshold.
                    waypointAdditionalInfo.scanFailed()
                    waypointDao.saveWaypointAdditionalInfo(waypointUuid, waypointAdditionalInfo)
                }
            onCreateCompositeSubscription.add(subscription)
        }
    }

    @SuppressLint("RxLeakedSubscription")
    private fun verifyIdManually() {
        logRemote("Showing manual ID verification")
        deliveryInfo.idManualEntryAttempts = deliveryInfo.idManualEntryAttempts.plus(1)
        deliveryInfo.idVerificationMethod = PMCMParticle.IdVerificationMethod.MANUAL
        waypointDao.saveDeliveryInfo(work.deliveryUuid, deliveryInfo)
        // Unlike the scan flow, this subscription is not added to onCreateCompositeSubscription.
        // doOnTerminate emits completion after both success and error.
        IdScanner.verifyIdManually(activity)
            .doOnTerminate { idVerificationCompleteSubject.onNext(Unit) }
            .subscribe(
            { idDocument -> verificationComplete(idDocument) },
            { error ->
                logE("Manual verification exit", error)
                // Here the error itself is checked, not its cause. The method was set to MANUAL
                // just above, so the exit is logged as MANUAL_INPUT.
                if (error is ManualInputCanceledException) {
                    val idVerificationMethod: Particule.DropoffHandoffEvent.IdVerificationFlowExitedProperties.VerificationMethod?
                    idVerificationMethod = when (deliveryInfo.idVerificationMethod) {
                        PMCMParticle.IdVerificationMethod.SCAN -> Particule.DropoffHandoffEvent.IdVerificationFlowExitedProperties.VerificationMethod.ID_SCANNING
                        else -> Particule.DropoffHandoffEvent.IdVerificationFlowExitedProperties.VerificationMethod.MANUAL_INPUT
                    }
                    particule.logDropoffHandoffIdVerificationFlowExited(
                        idVerificationMethod,
                        Particule.DropoffHandoffEvent.IdVerificationFlowExitedProperties.ExitReason.BACK_BUTTON,
                        deliveryInfo.idScanAttempts,
                        deliveryInfo.idManualEntryAttempts
                    )
                } else {
                    // error.message may be null. toString() then turns it into the text "null"
                    // instead of failing.
                    logRemoteDevEvent("Manual_Verify_ID_View_Failed", mapOf("Error_Message" to error.message.toString()))
                }
            }
        )
    }

    /**
     * Order matters here: the 18 rule is checked before the 21 rule. Suppose both rules apply and
     * the buyer is 19: isOver18 is true, so it goes on to BUYER_UNDER_21. If the buyer is 16, the
     * result stops at BUYER_UNDER_18. Only a document that passes every required check gets
     * ROUTINE and SUCCESS.
     */
    private fun verificationComplete(idDocument: IdDocument) {
        deliveryInfo.idDocument = idDocument
        if (work.buyerOver18Required && !idDocument.isOver18) {
            setUnderageCompletionOption(idDocument, Support.CompletionOption.Reason.BUYER_UNDER_18)
        } else if (work.buyerOver21Required && !idDocument.isOver21) {
            setUnderageCompletionOption(idDocument, Support.CompletionOption.Reason.BUYER_UNDER_21)
        } else {
            setSelectedCompletionOption(Support.CompletionOption.Reason.ROUTINE)
            deliveryInfo.verificationResult = PMCMParticle.IdVerificationResult.SUCCESS
            mParticle.logIdEntryIdVerificationSuccessfulViewViewed(
                idDocument.issuanceType,
                deliveryInfo.idVerificationMethod,
                deliveryInfo.idScanAttempts,
                deliveryInfo.idManualEntryAttempts
            )
        }

        // In the ROUTINE case setSelectedCompletionOption saves before verificationResult is set.
        // This final save is what persists the result, and it also persists idDocument on every
        // path.
        waypointDao.saveDeliveryInfo(work.deliveryUuid, deliveryInfo)
    }

    /**
     * The underage result is set before setSelectedCompletionOption runs, so that method's save
     * already includes it.
     */
    private fun setUnderageCompletionOption(
        idDocument: IdDocument,
        underAgeReason: Support.CompletionOption.Reason
    ) {
        logRemote(String.format("Buyer underage: issuanceType=%s", idDocument.issuanceType))
        deliveryInfo.verificationResult = PMCMParticle.IdVerificationResult.CUSTOMER_UNDERAGE
        setSelectedCompletionOption(underAgeReason)
    }

    private fun setSelectedCompletionOption(reason: Support.CompletionOption.Reason): Support.CompletionOption {
        val options = work.completionOptionsList
        // first() throws NoSuchElementException if the work has no completion option with this
        // reason.
        val option = options.first { it.reason == reason }
        deliveryInfo.selectedCompletionOption = option
        waypointDao.saveDeliveryInfo(work.deliveryUuid, deliveryInfo)
        return option
    }

    companion object {
        /**
         * Used when the experiment gives no maximum, which lets two failed scans happen before
         * manual entry takes over.
         */
        private const val DEFAULT_MAX_SCAN_RETRY_COUNT = 2
    }
}
