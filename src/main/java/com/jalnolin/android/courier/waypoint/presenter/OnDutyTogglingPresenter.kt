/*
 * Abstract home-screen presenter that switches the operator between online and offline through
 * OperatorController. On resume it tracks location updates, keeps the latest fix and hands each
 * previous/new pair to a subclass hook. A toggle tap goes offline, possibly after a confirmation
 * dialog, or goes online only when a GPS-provided fix is known; otherwise it shows a
 * waiting-for-location error. Each operation's status stream is observed on the main thread,
 * driving the loading hooks and viewStateSubject.
 */
package com.jalnolin.android.courier.waypoint.presenter

import android.location.Location

import com.jalnolin.android.courier.MainThreadScheduler
import com.jalnolin.android.courier.OperatorController
import com.jalnolin.android.courier.R
import com.jalnolin.android.courier.experiments.ExperimentGoOfflineAlert
import com.jalnolin.android.courier.logging.logRemoteDevEvent
import com.jalnolin.android.courier.retrofit.NetworkErrorHandler
import com.jalnolin.android.courier.utils.LocationUtil
import com.jalnolin.android.courier.utils.OnNetworkError
import com.jalnolin.android.courier.utils.ResourceUtil
import com.jalnolin.android.courier.view.MaterialAlertDialog
import com.jalnolin.android.courier.waypoint.ActivityScopeLocationProvider
import com.jalnolin.android.courier.waypoint.activity.HomeActivity
import com.jalnolin.android.courier.waypoint.ext.errorlessSubscribe
import com.jalnolin.android.courier.waypoint.ext.hasStaled
import com.jalnolin.android.courier.waypoint.screen.HomeScreen

import rx.Observable
import rx.Scheduler
import rx.Subscription
import rx.functions.Action1
import rx.subjects.BehaviorSubject

abstract class OnDutyTogglingPresenter(
        activity: HomeActivity) : HomeStatePresenter(activity) {

    /**
     * These lateinit collaborators must be assigned before resume or a toggle tap runs, or Kotlin
     * throws on first access.
     */
    lateinit var homeScreen: HomeScreen
    lateinit var locationProvider: ActivityScopeLocationProvider
    lateinit var resourceUtil: ResourceUtil
    lateinit var networkErrorHandler: NetworkErrorHandler
    lateinit var operatorController: OperatorController
    @MainThreadScheduler lateinit var mainThreadScheduler: Scheduler
    lateinit var locationUtil: LocationUtil
    lateinit var materialAlertDialog: MaterialAlertDialog
    lateinit var experimentGoOfflineAlert: ExperimentGoOfflineAlert

    /**
     * Starts as SHOW_VIEW, so a new subscriber gets the current state at once.
     */
    protected val viewStateSubject: BehaviorSubject<ViewState> = BehaviorSubject.create(ViewState.SHOW_VIEW)

    /**
     * Stays null until the first update arrives, which blocks going online.
     */
    private var lastLocation: Location? = null

    protected enum class ViewState {
        SHOW_VIEW,
        LOADING
    }

    override fun resume() {
        super.resume()

        onResumeCompositeSubscription.add(
                locationProvider.locationUpdateObservable.errorlessSubscribe {
                    // The stored value is passed before it is overwritten, so the hook sees old
                    // and new; on the first update the old one is null.
                    newLocationReceived(lastLocation, it)
                    lastLocation = it
                })
    }

    /**
     * No-op by default; subclasses override to react to movement.
     */
    protected open fun newLocationReceived(lastLocation: Location?, newLocation: Location) {}

    protected open fun showLoadingIndicator() {}
    protected open fun hideLoadingIndicator() {}

    protected fun onOnlineOfflineButtonTapped(
            dialog: GoOfflineAlertMaterialAlertDialog? = null
    ) {
        // Copied into a local val so the null check smart-casts and the value cannot change
        // mid-method.
        val lastLocation = this.lastLocation
        if (operatorController.isOnline()) {
            // The confirmation appears only when the experiment allows it and the caller passed a
            // dialog; otherwise going offline starts immediately.
            if (experimentGoOfflineAlert.shouldRevealAlert() && dialog != null) {
                materialAlertDialog.setTitleText(activity.getString(dialog.title))
                        .setBodyText(activity.getString(dialog.body))
                        .setButton1(activity.getString(dialog.title)) {
                            // The confirm button reuses the dialog title as its label; the dismiss
                            // button does nothing.
                            goOnlineOfflineOperation(operatorController.goOffline())
                        }
                        .setButton2(activity.getString(R.string.dismiss)) {}
                        .show()
            } else {
                goOnlineOfflineOperation(operatorController.goOffline())
            }
        } else {
            // Going online needs both a known fix and a GPS-provided location; the fix is sent to
            // goOnline.
            if (lastLocation != null && locationProvider.isGpsLocationProvided()) {
                logRemoteDevEvent("Go_Online_Success",
                        mapOf("Location_Provider" to lastLocation.provider,
                                "Location_Staled" to lastLocation.hasStaled()))
                goOnlineOfflineOperation(operatorController.goOnline(lastLocation))
            } else {
                // A failure is logged only when a fix exists; with no fix the error dialog still
                // shows.
                if (lastLocation != null) {
                    logRemoteDevEvent("Go_Online_Fail",
                            mapOf("Location_Provider" to lastLocation.provider,
                                    "Location_Staled" to lastLocation.hasStaled()))
                }
                homeScreen.showMaterialErrorDialog(null, resourceUtil.waitingForLocationTryAgain)
            }
        }
    }

    protected fun onNetworkError(): OnNetworkError {
        return object : OnNetworkError(networkErrorHandler) {
            override fun onHttpException(throwable: Throwable) {
                // HTTP errors are forwarded unchanged to the shared handler.
                mNetworkErrorHandler.handleError(throwable)
            }
        }
    }

    private fun goOnlineOfflineOperation(
            operatorOperation: Observable<OperatorController.OperatorOperationStatus>) {
        // With delayError true, an error is delivered only after already queued statuses reach the
        // main thread.
        val subscription: Subscription = operatorOperation.observeOn(mainThreadScheduler, true)
                .subscribe(onOperatorOperationNext(),
                        OperatorController.onOperatorOperationError(networkErrorHandler,
                                {intent -> homeScreen.startActivity(intent)},
                                {message,block -> homeScreen.showMaterialErrorDialog(message,block)}))
        // Added to the create-scoped composite, not the resume one used for location updates.
        onCreateCompositeSubscription.add(subscription)
    }

    private fun onOperatorOperationNext(): Action1<OperatorController.OperatorOperationStatus> {
        // Only LOADING and DONE_LOADING change the UI; any other status is ignored.
        return Action1<OperatorController.OperatorOperationStatus> { status ->
            when (status) {
                OperatorController.OperatorOperationStatus.LOADING -> {
                    showLoadingIndicator()
                    viewStateSubject.onNext(ViewState.LOADING)
                }
                OperatorController.OperatorOperationStatus.DONE_LOADING -> {
                    hideLoadingIndicator()
                    viewStateSubject.onNext(ViewState.SHOW_VIEW)
                }
                else -> {}
            }
        }
    }

    companion object {
        /**
         * Durations in seconds, e.g. 15 * 60 = 900.
         */
        const val FIFTEEN_MINUTES_IN_SECONDS = 15 * 60
        const val FORTY_MINUTES_IN_SECONDS = 40 * 60
        const val SIXTY_MINUTES_IN_SECONDS = 60 * 60
        const val FIVE_MINUTES_IN_SECONDS = 5 * 60
    }
}
