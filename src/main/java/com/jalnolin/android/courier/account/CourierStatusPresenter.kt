/*
 * Drives the dashboard's courier status card and header from the locally held account status and
 * the courier record. create starts an account-status fetch, and resume renders the current state,
 * then subscribes to account-status changes, courier updates and card action clicks. All of these
 * subscriptions go into one CompositeSubscription that pause clears, so resume and pause are
 * expected to alternate. updateScreenState picks a card state from the account, and
 * setScreenStateFromCourier refines it from whether the courier is accepting jobs and has
 * incomplete work. A tap on the card opens the background-check page or sends the courier online,
 * depending on the card's current state.
 */
package com.jalnolin.android.courier.account

import android.app.Activity
import android.content.Context

import com.jalnolin.android.core.util.Util
import com.jalnolin.android.courier.ActivityScope
import com.jalnolin.android.courier.MainThreadScheduler
import com.jalnolin.android.courier.R
import com.jalnolin.android.courier.analytics.Particule
import com.jalnolin.android.courier.job.WaypointDao
import com.jalnolin.android.courier.logging.logRemoteDevEvent
import com.jalnolin.android.courier.model.Courier
import com.jalnolin.android.courier.model.accountstatus.AccountStatus
import com.jalnolin.android.courier.model.accountstatus.ActivationChecklistItem
import com.jalnolin.android.courier.navigation.Navigator
import com.jalnolin.android.courier.utils.AccountDao
import com.jalnolin.android.courier.utils.onlyBgcPending
import com.jalnolin.android.courier.utils.UserSubjectUtil
import com.jalnolin.android.courier.view.CourierStatusCardView
import com.jalnolin.android.courier.waypoint.ext.errorlessSubscribe

import messages.fleet.Fleet

import rx.Scheduler
import rx.subscriptions.CompositeSubscription

/**
 * CourierStatusPresenter handles the state logic for the Courier Status shown on the DashboardScreen
 */

@ActivityScope
class CourierStatusPresenter(
    private val navigator: Navigator,
    private val accountDao: AccountDao,
    private val waypointDao: WaypointDao,
    private val dashboardScreen: DashboardScreen,
    private val userSubjectUtil: UserSubjectUtil,
    @MainThreadScheduler private val mainScheduler: Scheduler,
    private val util: Util,
    private val particule: Particule,
    private val activity: Activity,
    private val context: Context
) {
    /**
     * Holds every subscription made while resumed, including the courier fetch from
     * updateScreenState; clear unsubscribes them all but leaves the composite usable for the next
     * resume.
     */
    private val subscription = CompositeSubscription()
    private var isViewShown = false
    private var isViewValid = false

    fun create() {
        isViewValid = true
        // This only starts a fetch. updateScreenState reads accountStatusLocal, which may still be
        // null on the first resume, and in that case it only logs an event.
        accountDao.fetchAccountStatus()
    }

    fun resume() {
        // Renders from data already held, so the screen is set before any update arrives; the
        // subscriptions below re-run the same method on each change.
        updateScreenState()
        subscribeToAccountStatusUpdates()
        subscribeToCourierUpdates()
        dashboardScreen.courierStatusActionClicks
                .observeOn(mainScheduler)
                .errorlessSubscribe {
                    // The action depends on the state the card currently shows. PENDING_BGC opens
                    // the background-check page, NOT_ACCEPTING_WORK_IDLE logs two analytics events
                    // and goes online, and any other state does nothing.
                    when (dashboardScreen.courierStatusCardState) {
                        CourierStatusCardView.CourierStatusCardState.PENDING_BGC -> showBgcStatus()
                        CourierStatusCardView.CourierStatusCardState.NOT_ACCEPTING_WORK_IDLE -> {
                            particule.logHomeScreenButtonOnlineTapped(Particule.HomeScreenEvent.ButtonOnlineTappedProperties.Source.DASHBOARD)
                            particule.logDashboardGoOnlineButtonTapped()
                            navigator.showHomeScreenAndGoOnline()
                        }
                        else -> {
                        }
                    }
                }
                .also { subscription.add(it) }
        isViewShown = true
    }

    private fun showBgcStatus() {
        // Uses the URL of the first BACKGROUND_CHECK checklist item. If the account status is
        // null, there is no checklist or no such item, or the URL is null, it falls back to the
        // backup URL constant.
        val url = accountDao.accountStatusLocal?.activationChecklist
                ?.firstOrNull {
                    it.type == ActivationChecklistItem.Type.BACKGROUND_CHECK
                }?.url ?: CHECKR_BACKGROUND_STATUS_BACKUP_URL
        util.startWebIntent(url, activity)
    }

    fun destroy() {
        isViewValid = false
    }

    fun pause() {
        isViewShown = false
        // Stops click handling, status and courier updates, and any pending courier fetch while
        // the screen is not shown.
        subscription.clear()
    }

    /**
     * Primary function that handles what state the courier status section should show.
     */
    private fun updateScreenState() {
        val accountStatus = accountDao.accountStatusLocal
        if (accountStatus != null) {
            when {
                // Checked first: an inactive account for which onlyBgcPending holds shows
                // PENDING_BGC whatever the courier's state.
                accountStatus.accountState == AccountStatus.AccountState.INACTIVE && accountStatus.onlyBgcPending -> {
                    dashboardScreen.showAndSetCourierStatusCardState(
                            CourierStatusCardView.CourierStatusCardState.PENDING_BGC)
                }
                // An active account with a courier already in memory is rendered directly, without
                // a fetch.
                accountStatus.accountState == AccountStatus.AccountState.ACTIVE
                        && waypointDao.courier != null -> {
                    // The courier is read again here; let skips the call if that second read
                    // returns null.
                    waypointDao.courier?.let { setScreenStateFromCourier(it) }
                }
                else -> {
                    // Every other case lands here, including an inactive account with more than
                    // the background check pending and an active account with no courier yet. It
                    // shows NOT_ACCEPTING_WORK_IDLE at once, then redraws when the cached or
                    // fetched courier arrives; an error shows a dialog instead.
                    dashboardScreen.showAndSetCourierStatusCardState(
                            CourierStatusCardView.CourierStatusCardState.NOT_ACCEPTING_WORK_IDLE)
                    waypointDao.cachedCourierOrFetch.subscribe({ courier ->
                        setScreenStateFromCourier(courier)
                    }) { throwable ->
                        dashboardScreen.showDialogForAnyException(throwable)
                    }.also {
                        subscription.add(it)
                    }
                }
            }
        } else {
            // Nothing is redrawn here, so the screen keeps whatever state it last had.
            logRemoteDevEvent("Courier_Status_Presenter_Missing_Account_Status")
        }

    }

    private fun setScreenStateFromCourier(courier: Courier) {
        val hasIncompleteWork = courier.hasIncompleteWork()

        // The four branches cover every combination of isAcceptingJobs and incomplete work, so
        // exactly one of them runs.
        when {
            // Idle state
            courier.isAcceptingJobs && !hasIncompleteWork -> {
                dashboardScreen.hideCourierStatusCard()
                dashboardScreen.showAndUpdateCourierStatusHeader(
                        context.resources.getString(R.string.accepting_work_idle_header))
            }
            // Not Accepting Work
            !courier.isAcceptingJobs && !hasIncompleteWork -> {
                dashboardScreen.hideCourierStatusHeader()
                dashboardScreen.showAndSetCourierStatusCardState(
                        CourierStatusCardView.CourierStatusCardState.NOT_ACCEPTING_WORK_IDLE)
            }
            // Has Incomplete Work
            courier.isAcceptingJobs && hasIncompleteWork -> {
                dashboardScreen.hideCourierStatusCard()
                // A pickup uses the plural string with workCount as both quantity and argument;
                // for example, 3 selects the plural form for three. Otherwise the drop-off string
                // uses the name from the waypoint metadata. With no first waypoint the header is
                // left as it was.
                val headerString = courier.firstWaypoint?.let { waypoint ->
                    if (waypoint.kind == Fleet.Waypoint.Kind.PICKUP) {
                        context.resources.getQuantityString(R.plurals.accepting_work_incomplete_work_pickup_header,
                                waypoint.workCount, waypoint.workCount)
                    } else {
                        // Fall back to the display name when no first name is set
                        val name = waypoint.metadata.let { if (it.firstName.isNullOrEmpty()) it.displayName else it.firstName }
                        context.resources.getString(R.string.accepting_work_incomplete_work_dropoff_header, name)
                    }
                }
                if (headerString != null) {
                    dashboardScreen.showAndUpdateCourierStatusHeader(headerString)
                }
            }
            // Has Incomplete Work while not accepting work
            !courier.isAcceptingJobs && hasIncompleteWork -> {
                dashboardScreen.hideCourierStatusCard()
                // waypointStops is both the plural quantity and the number formatted into the
                // text.
                dashboardScreen.showAndUpdateCourierStatusHeader(
                        context.resources.getQuantityString(R.plurals.not_accepting_work_incomplete_work_header,
                                courier.waypointStops, courier.waypointStops))
            }
        }
    }

    private fun subscribeToCourierUpdates() {
        // Unlike the other two subscriptions this one has no observeOn, so updateScreenState runs
        // on the thread courierUpdates emits on.
        waypointDao.courierUpdates
                .errorlessSubscribe {
                    updateScreenState()
                }.also {
                    subscription.add(it)
                }
    }

    private fun subscribeToAccountStatusUpdates() {
        userSubjectUtil.accountStatusChangedObservable
                .observeOn(mainScheduler)
                .errorlessSubscribe {
                    updateScreenState()
                }
                .also { subscription.add(it) }
    }

    companion object {
        /**
         * showBgcStatus uses this when no background-check checklist item supplies a URL.
         */
        const val CHECKR_BACKGROUND_STATUS_BACKUP_URL = "https://applicant.checkr.com/"
    }
}
