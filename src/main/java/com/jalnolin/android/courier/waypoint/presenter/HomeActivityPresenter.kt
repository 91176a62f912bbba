/*
 * Connects the home activity's lifecycle to HomeStateController and to a set of Rx streams, and
 * turns their events into dialogs, toasts, payout cards, sounds and analytics. Each onResume
 * subscribes to seven streams into compositeSubscription: courier fetch, network status, presenter
 * shown, payout events, location, operator status and itinerary updates. onPause clears them
 * again. Payout strings wait in a FIFO list, and only its head is shown as a card; dismissing the
 * card advances the queue. The latest location is cached so that a go-online request from a deep
 * link can wait until a first location arrives.
 */
package com.jalnolin.android.courier.waypoint.presenter

import android.annotation.SuppressLint
import android.content.Intent
import android.location.Location
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import com.jalnolin.android.core.util.PriceUtil
import com.jalnolin.android.courier.ActivityScope
import com.jalnolin.android.courier.BaseActivityPresenter
import com.jalnolin.android.courier.OperatorController
import com.jalnolin.android.courier.PMCApplication
import com.jalnolin.android.courier.R
import com.jalnolin.android.courier.analytics.PMCMParticle
import com.jalnolin.android.courier.analytics.Particule
import com.jalnolin.android.courier.experiments.ExperimentEnableCourierSyncAnalytics
import com.jalnolin.android.courier.fresco.ImageLoaderManager
import com.jalnolin.android.courier.internal.InternalToolsManager
import com.jalnolin.android.courier.job.WaypointDao
import com.jalnolin.android.courier.logging.TAG
import com.jalnolin.android.courier.logging.logD
import com.jalnolin.android.courier.logging.logRemote
import com.jalnolin.android.courier.logging.logRemoteDevEvent
import com.jalnolin.android.courier.logging.logRemoteNonFatal
import com.jalnolin.android.courier.logging.logV
import com.jalnolin.android.courier.model.Courier
import com.jalnolin.android.courier.model.Event
import com.jalnolin.android.courier.model.EventList
import com.jalnolin.android.courier.model.Payout
import com.jalnolin.android.courier.model.accountstatus.AccountStatus
import com.jalnolin.android.courier.model.capabilities.CapabilitiesDao
import com.jalnolin.android.courier.persistence.PMCSharedPreferences
import com.jalnolin.android.courier.retrofit.ErrorForAnalytics
import com.jalnolin.android.courier.retrofit.NetworkErrorHandler
import com.jalnolin.android.courier.utils.AccountDao
import com.jalnolin.android.courier.utils.ConnectivityStatus
import com.jalnolin.android.courier.utils.GooglePlayServiceUtilWrapper
import com.jalnolin.android.courier.utils.OnNetworkError
import com.jalnolin.android.courier.utils.OnNetworkSuccessNoAction
import com.jalnolin.android.courier.utils.PMMediaPlayer
import com.jalnolin.android.courier.utils.SystemDao
import com.jalnolin.android.courier.utils.UserSubjectUtil
import com.jalnolin.android.courier.view.FleetFiveToastView
import com.jalnolin.android.courier.waypoint.ActivityScopeLocationProvider
import com.jalnolin.android.courier.waypoint.activity.HomeActivity
import com.jalnolin.android.courier.waypoint.controller.HomeStateController
import com.jalnolin.android.courier.waypoint.ext.getDeliveryUuidList
import com.jalnolin.android.courier.waypoint.ext.errorlessSubscribe
import com.jalnolin.android.courier.waypoint.ext.getFirstUriOrNull
import com.jalnolin.android.courier.waypoint.ext.hasStaled
import com.jalnolin.android.courier.waypoint.ext.numDropoffs
import com.jalnolin.android.courier.waypoint.ext.numPickups
import com.jalnolin.android.courier.waypoint.ext.waypointIds
import com.jalnolin.android.courier.waypoint.screen.HomeScreen
import messages.fleet.Fleet
import rx.Observable
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Func2
import rx.subscriptions.CompositeSubscription
import java.math.BigDecimal
import java.util.UUID
import java.util.concurrent.TimeUnit

@ActivityScope
class HomeActivityPresenter(
    val homeScreen: HomeScreen,
    val homeStateController: HomeStateController,
    private val operatorController: OperatorController,
    private val systemDao: SystemDao,
    private val capabilitiesDao: CapabilitiesDao,
    val networkErrorHandler: NetworkErrorHandler,
    private val application: PMCApplication,
    private val accountDao: AccountDao,
    private val waypointDao: WaypointDao,
    private val userSubjectUtil: UserSubjectUtil,
    private val googlePlayServiceWrapper: GooglePlayServiceUtilWrapper,
    private val mParticle: PMCMParticle,
    private val particule: Particule,
    val experimentEnableCourierSyncAnalytics: ExperimentEnableCourierSyncAnalytics,
    private val locationProvider: ActivityScopeLocationProvider,
    val sharedPreferences: PMCSharedPreferences,
    private val internalToolsManager: InternalToolsManager,
    val mediaPlayer: PMMediaPlayer,
    private val activity: HomeActivity,
    private val imageLoader: ImageLoaderManager
) : BaseActivityPresenter(homeScreen), View.OnClickListener {

    companion object {
        /**
         * networkStatus is sampled over 10-second windows, so only the last status seen in each
         * window reaches the subscriber and quick flaps inside a window are never seen.
         */
        private const val NETWORK_THROTTLE_IN_SEC = 10
    }

    /**
     * Holds only the subscriptions made in onResume plus any pending goOnline request; onPause
     * calls clear rather than unsubscribe so the same composite still accepts new subscriptions on
     * the next resume.
     */
    private var compositeSubscription = CompositeSubscription()
    /**
     * FIFO queue of formatted payout texts; index 0 is the card currently shown or the next one to
     * show.
     */
    private var payouts: MutableList<String> = mutableListOf()
    /**
     * Last status handled by the network subscriber: null before the first emission, reset to
     * UNKNOWN on every pause so the first status after a resume shows no connected or offline
     * toast.
     */
    private var connectivityStatus: ConnectivityStatus? = null
    private val courierUpdateObservable: Observable<Courier> = homeStateController.courierUpdateObservable

    /**
     * Set when a deep link asks to go online before any location is known;
     * getLocationUpdateSubscription consumes and resets it on the next location.
     */
    private var shouldGoOnlineViaDeepLinkPostLocation = false
    /**
     * Most recent location from locationProvider, null until the first update after a resume.
     */
    private var location: Location? = null
    /**
     * Kept outside compositeSubscription so it lives across pause and resume; it is created only
     * in onCreate and released only in onDestroy.
     */
    private var referralCodeSubscription: Subscription? = null

    override fun onCreate(savedInstanceState: Bundle?, intent: Intent?) {
        super.onCreate(savedInstanceState, intent)
        homeStateController.onActivityCreate()

        // With no locally stored account status, or a state other than ACTIVE, no referral code is
        // requested for this activity instance.
        accountDao.accountStatusLocal?.run {
            if (accountState == AccountStatus.AccountState.ACTIVE) {
                referralCodeSubscription = getReferralCodeSubscription()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        Log.d(TAG, "onResume")

        // GCM registration runs on each resume only while Play Services is available, at least one
        // activity is counted, and the resume is not part of a configuration change.
        if (googlePlayServiceWrapper.isGooglePlayServiceAvailable() && application.activityCount > 0 && !application.isActivityChangingConfigurations) {
            try {
                accountDao.startGcmRegIntentService()
            } catch (e: IllegalStateException) {
                // The exception is reported remotely and resume goes on, so the subscriptions
                // below are still made.
                logRemoteNonFatal(e)
            }
        }
        // These seven subscriptions are undone by compositeSubscription.clear in onPause; without
        // that they would pile up with each resume.
        compositeSubscription.apply {
            add(getCourierStatus())
            add(getNetworkStatusSubscription())
            add(getPresenterShownSubscription())
            add(eventPayoutSubscription())
            add(getLocationUpdateSubscription())
            add(getOperatorStatusEventObservable())
            add(getItineraryUpdatedSubscription())
        }
        homeStateController.onActivityResume()
    }

    override fun onPause() {
        super.onPause()
        compositeSubscription.clear()
        // Because the connected and offline toasts need a previous status other than UNKNOWN, a
        // resume that first sees ONLINE starts a sync without a toast.
        connectivityStatus = ConnectivityStatus.UNKNOWN
        homeStateController.onActivityPause()

    }

    override fun onDestroy() {
        super.onDestroy()

        // Must be released here because compositeSubscription.clear in onPause never reaches it.
        referralCodeSubscription?.unsubscribe()
        payouts.clear()
        homeStateController.onActivityDestroyed()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the request and result codes are forwarded; the result Intent is not passed on.
        homeStateController.onActivityResult(requestCode, resultCode)
    }

    override fun onBackPressed() {
        // The controller gets the first chance; true means it consumed the press and the activity
        // is not closed.
        if (homeStateController.onBackPress()) {
            logD("Presenter consumed back press")
            return
        }
        logD("Back press")
        super.onBackPressed()
    }

    override fun onClick(v: View) {
        // Analytics are logged before the click is handled, but only account_button and
        // recenter_map produce events.
        logButtonTapped(v.id)

        // View ids not listed here are ignored.
        when (v.id) {
            R.id.account_button -> homeScreen.gotoDashboardScreen()
            R.id.recenter_map -> homeStateController.recenterMap()
            R.id.internal_get_job -> internalToolsManager.getJobForCourier()
            R.id.tertiary_button -> homeStateController.gotoItineraryFlow()
            R.id.referral_button -> homeScreen.gotoShareReferralScreen()
        }
    }

    /**
     * The dismissed card is the head of the queue. With ["A", "B"], dismissing leaves ["B"] and
     * shows B if canShowPayout allows it. If the queue empties or showing is not allowed, control
     * passes to application.handleNextEvent instead.
     */
    fun onPayoutDismissed() {
        if (!payouts.isEmpty()) {
            payouts.removeAt(0)
        }
        if (!payouts.isEmpty() && homeStateController.canShowPayout()) {
            showPayoutCard(payouts[0])
        }else{
            application.handleNextEvent()
        }
    }

    fun goOnlineFromDeepLink() {
        // A true result from goOnlineInterceptor stops the request here. Without a location the
        // request is deferred, and the location subscriber calls this method again once a location
        // arrives.
        if (!homeStateController.goOnlineInterceptor(operatorController.isOnline())) {
            if (location == null) {
                shouldGoOnlineViaDeepLinkPostLocation = true
            } else {
                putCourierOnline()
            }
        }

    }

    fun showPLOSHelpMenuFromDeepLink(){
        if (operatorController.isOnline()) {
            homeStateController.goToPlosHelpMenuFlow()
        }
    }

    private fun putCourierOnline() {
        // Inside this run block the receiver is the cached Location, so provider, hasStaled() and
        // goOnline(this) all refer to it; the presenter's own members need the
        // this@HomeActivityPresenter label.
        location?.run {
            // Builds the failure path for goOnline: errors can start an activity or show a
            // material error dialog with an action.
            val onNetworkError = OperatorController.onOperatorOperationError(
                networkErrorHandler,
                { this@HomeActivityPresenter.homeScreen.startActivity(it) },
                { throwable, snackBarOnAction ->
                    this@HomeActivityPresenter.homeScreen.showMaterialErrorDialog(
                        throwable,
                        snackBarOnAction
                    )
                })
            // Going online is refused when the courier is already online, the location has been
            // cleared, or the provider reports no GPS location; each case logs Go_Online_Fail and
            // shows the waiting-for-location dialog.
            if (operatorController.isOnline() || this@HomeActivityPresenter.location == null || !locationProvider.isGpsLocationProvided()) {
                this@HomeActivityPresenter.location?.run {
                    logRemoteDevEvent(
                        "Go_Online_Fail",
                        mapOf("Location_Provider" to provider, "Location_Staled" to hasStaled())
                    )
                }

                homeScreen.showMaterialErrorDialog(
                    null,
                    resourceUtil.waitingForLocationTryAgain
                )
            } else {
                logRemoteDevEvent(
                    "Go_Online_Success",
                    mapOf("Location_Provider" to provider, "Location_Staled" to hasStaled())
                )
                // The request joins compositeSubscription, so a pause while it is pending
                // unsubscribes it; success needs no action and errors go to onNetworkError.
                compositeSubscription.add(
                    operatorController.goOnline(this)
                        .subscribe(
                            OnNetworkSuccessNoAction(),
                            onNetworkError
                        )
                )
            }
        } ?: run {
            // Reached when no location has been received since the last resume.
            homeScreen.showMaterialErrorDialog(
                null,
                resourceUtil.waitingForLocationTryAgain
            )
        }
    }

    fun addToPendingPayout(payout: Payout) {
        logV("addToPendingPayout $payout")
        payout.run {
            val total = payout.total
            // compareTo is used because BigDecimal.equals depends on scale: a total of 0.00
            // compares equal to ZERO and is skipped, while 12.50 is formatted and queued; negative
            // totals also pass.
            if (isProcessed && total != null && total.compareTo(BigDecimal.ZERO) != 0) {
                val value = PriceUtil.formattedStringFromBigDecimal(total)
                val payoutString = resourceUtil.getPayoutString(value)
                addToPendingPayout(payoutString)
            }
        }
    }

    private fun addToPendingPayout(payout: String) {
        payouts.add(payout)

        // The payout just added is shown at once when allowed, unless older payouts are still
        // queued ahead of it.
        if (payouts.size == 1 && homeStateController.canShowPayout()) {
            showPayoutCard(payout)
        }
    }

    /**
     * The only place a payout card is shown; callers decide when, using canShowPayout and the
     * queue head.
     */
    private fun showPayoutCard(payout: String) {
        logV("showPayoutCard $payout")
        homeScreen.showPayoutCard(payout, true)

    }

    @SuppressLint("RxLeakedSubscription")
    private fun getCourierStatus(): Subscription {
        // The random id links the started and completed analytics events of this one fetch; the
        // started event uses the cached courier, the completed event the fetched one.
        val requestUuid: String = UUID.randomUUID().toString()
        if (experimentEnableCourierSyncAnalytics.shouldLog) {
            logCourierSyncRequestStarted(requestUuid)
        }

        return waypointDao.fetchCourier()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    // On success the fetched courier is used here only for analytics.
                    if (experimentEnableCourierSyncAnalytics.shouldLog) {
                        logCourierSyncRequestCompleted(
                            requestUuid = requestUuid,
                            success = true,
                            courier = it.delegate
                        )
                    }
                },
                (object : OnNetworkError(networkErrorHandler) {
                    override fun onHttpException(throwable: Throwable) {
                        // The error response is parsed once and reused both for the analytics
                        // fields and for handleError.
                        val errorResponse = networkErrorHandler.getErrorResponse(throwable)
                        val errorForAnalytics =
                            networkErrorHandler.getErrorForAnalytics(throwable, errorResponse)

                        if (experimentEnableCourierSyncAnalytics.shouldLog) {
                            logCourierSyncRequestCompleted(
                                requestUuid = requestUuid,
                                success = false,
                                error = errorForAnalytics
                            )
                        }

                        mNetworkErrorHandler.handleError(null, throwable, errorResponse)
                    }
                })
            )
    }

    /**
     * On success the referral button is refreshed; on an HTTP error the stored referral code is
     * cleared first, so the refreshed button has no code to show.
     */
    private fun getReferralCodeSubscription(): Subscription {
        return accountDao.courierReferralCodeObservable
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { homeScreen.updateReferralButton() },
                object : OnNetworkError(networkErrorHandler) {

                    override fun onHttpException(throwable: Throwable) {
                        sharedPreferences.clearReferralCode()
                        homeScreen.updateReferralButton()
                    }
                })

    }

    @SuppressLint("RxSubscribeOnError")
    private fun getNetworkStatusSubscription(): Subscription {
        return systemDao.networkStatus
            .sample(NETWORK_THROTTLE_IN_SEC.toLong(), TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ status ->
                if (status != connectivityStatus) {
                    if (status == ConnectivityStatus.ONLINE) {
                        Log.d(TAG, "onResume: network online")
                        startNetworkSync()
                        if (connectivityStatus != ConnectivityStatus.UNKNOWN) {
                             connectivityStatus?.let { _ ->
                                FleetFiveToastView.show(
                                    activity,
                                    color = R.color.new_green,
                                    text = activity.resources.getString(R.string.connected_toast),
                                    imageResId = R.drawable.ic_controls_checkmark_outlined
                                )
                            }
                        }

                    } else if (status == ConnectivityStatus.OFFLINE) {
                        if (connectivityStatus != ConnectivityStatus.UNKNOWN) {
                            FleetFiveToastView.show(
                                activity,
                                color = R.color.new_red,
                                text = activity.resources.getString(R.string.no_connection_toast),
                                imageResId = R.drawable.ic_controls_checkmark_warning
                            )
                        }
                    } else if (status == ConnectivityStatus.UNKNOWN) {
                        FleetFiveToastView.show(
                            activity,
                            color = R.color.fleet_five_orange,
                            text = activity.resources.getString(R.string.connecting_toast),
                            imageResId = R.drawable.ic_misc_loader_on_dark_20,
                            animate = true
                        )
                    }
                }

                // Stored on every emission, so a repeated status shows no further toast.
                connectivityStatus = status
            })
    }

    @SuppressLint("RxSubscribeOnError")
    private fun getPresenterShownSubscription(): Subscription {
        return homeStateController.presenterShownObservable
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // Each time the presenter is shown, the queue head is shown if allowed, covering
                // payouts that were queued while cards could not be shown.
                if (!payouts.isEmpty() && homeStateController.canShowPayout()) {
                    showPayoutCard(payouts[0])
                }
                homeScreen.updateTertiaryButton()
            }
    }

    private fun startNetworkSync() {
        // Reconnecting only refetches capabilities.
        capabilitiesDao.fetchCapabilities()
    }

    @SuppressLint("RxSubscribeOnError")
    private fun eventPayoutSubscription(): Subscription {
        // The payout event's title goes straight into the queue, skipping the processed and
        // non-zero checks of addToPendingPayout(Payout); the event is then marked as shown.
        return userSubjectUtil.payoutEventObservable
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { payout ->
                addToPendingPayout(payout.getTitle())
                payout.isShown = true

            }
    }

    private fun getLocationUpdateSubscription(): Subscription {
        return locationProvider.locationUpdateObservable
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    location = it
                    // goOnlineFromDeepLink runs before the flag is reset; since location is now
                    // set, it goes on to putCourierOnline rather than setting the flag again.
                    if (shouldGoOnlineViaDeepLinkPostLocation) {
                        goOnlineFromDeepLink()
                        shouldGoOnlineViaDeepLinkPostLocation = false
                    }
                },
                {})
    }

    private fun getOperatorStatusEventObservable(): Subscription {
        return operatorController.operatorStatusEventObservable
            .observeOn(AndroidSchedulers.mainThread())
            .errorlessSubscribe(
                {
                    // Null events and statuses not listed produce no dialog.
                    it?.run {
                        when (this) {
                            OperatorController.OperatorStatusEvent.LOW_BATTERY_WHILE_ONLINE -> {
                                homeScreen.showMaterialErrorDialog(
                                    resourceUtil.batteryLowErrorTitle,
                                    resourceUtil.batteryLowErrorBody
                                )
                            }
                            OperatorController.OperatorStatusEvent.EXTERMELY_LOW_BATTERY_WHILE_ON_JOB,
                            OperatorController.OperatorStatusEvent.FORCED_OFFLINE_WITH_EXTREMELY_LOW_BATTERY -> {
                                homeScreen.showMaterialErrorDialog(
                                    resourceUtil.batteryLowOffDutyErrorTitle,
                                    resourceUtil.batteryLowOffDutyErrorBody
                                )
                            }
                            OperatorController.OperatorStatusEvent.CONNECTION_STATUS_ISSUE ->
                                homeScreen.showMaterialErrorDialog(
                                    null,
                                    resourceUtil.connectionError
                                )
                            else -> {
                            }
                        }
                    }
                })
    }

    /**
     * combineLatest recomputes whenever either the courier or the itinerary event list emits,
     * using the latest of each, and emits nothing until both have emitted once.
     */
    @SuppressLint("RxSubscribeOnError")
    private fun getItineraryUpdatedSubscription() = Observable.combineLatest(
        courierUpdateObservable, userSubjectUtil.itineraryUpdatedObservable,
        Func2<Courier, List<Event>, Triple<Int, Int, String>?> { courier: Courier, events: List<Event> ->
            var numStopsAdded = 0
            var sound: String? = null
            // Events that are old by server time are marked processed, though the loop below still
            // walks the full list.
            EventList.filterOldEvents(events, systemDao.serverTime).forEach {
                userSubjectUtil.markItineraryUpdatedEventProcessed(it)
            }
            val currentWaypoints = courier.delegate.itineraryList
            for (itineraryUpdateEvent in events) {
                // An event counts only once every added waypoint is in the current itinerary. With
                // added [a, b] and itinerary [a, b, c], the intersect size 2 matches the list size
                // 2, so 2 stops count; with only a present, 1 ≠ 2 and the event waits for a later
                // courier update. Null lists never match, and because intersect yields a set,
                // duplicate ids never match either.
                val addedWaypoints = itineraryUpdateEvent.data.addedWaypoints
                val waypointsAdded = addedWaypoints?.intersect(currentWaypoints.map {
                    it.uuid
                })
                if (waypointsAdded != null && waypointsAdded.size == addedWaypoints?.size) {
                    userSubjectUtil.markItineraryUpdatedEventProcessed(itineraryUpdateEvent)
                    numStopsAdded += waypointsAdded.size
                    // With several matching events in one pass, the last one's sound wins while
                    // stop counts add up.
                    sound = itineraryUpdateEvent.sound
                    addedWaypoints?.let {
                        logWaypointBatchedEvent(
                            it,
                            courier.autoAssignEnabled,
                            courier.waypointStops
                        )
                    }

                    itineraryUpdateEvent.alert?.let { alert ->
                        val imageDrawableId = R.drawable.placeholder_avatar
                        val defaultImageUri = Uri.parse("res:///$imageDrawableId")
                        val uris = itineraryUpdateEvent.eventDelegate.itineraryUpdated
                            .addedWaypointInfosList
                            .take(2)
                            .map { waypointInfo ->
                                /**
                                 * We only support 1 image per batched waypointInfo,
                                 * but the API supports lists
                                 */
                                val waypointLogoUris = waypointInfo.image.getFirstUriOrNull()
                                waypointLogoUris ?: defaultImageUri
                            }
                        FleetFiveToastView.show(
                            homeStateController.activity,
                            text = alert,
                            imageLoader = imageLoader,
                            imageUriList = uris
                        )
                    }
                }
            }
            // A Triple is emitted only if some matching event had a sound; with no sound the
            // result is null and the subscriber does nothing.
            sound?.let {
                Triple(
                    courier.waypointStops,
                    numStopsAdded,
                    it
                )
            }
        })
        .subscribe {
            // first is the courier's stop count, used only for the log line; second is not used
            // here; third is the sound to play, and the player is released when playback
            // completes.
            it?.run {
                logRemote("Show stop added animation $first")
                mediaPlayer.playSound(
                    third,
                    homeStateController.activity,
                    false,
                    object : MediaPlayer.OnCompletionListener {
                        override fun onCompletion(mp: MediaPlayer) {
                            mediaPlayer.releaseMediaPlayer()
                        }
                    })
            }
        }

    private fun logWaypointBatchedEvent(
        addedWaypoints: List<String>,
        autoAssignEnabled: Boolean,
        stops: Int
    ) {
        val firstWaypoint: Fleet.Waypoint? = waypointDao.courier?.firstWaypoint

        // Only waypoints batched with other work are logged
        if (firstWaypoint != null && firstWaypoint.workCount <= 1) {
            return
        }

        // Only an added id equal to the first waypoint's uuid is logged; with no first waypoint no
        // id matches, so the !! below runs only when firstWaypoint is non-null.
        addedWaypoints.forEach {
            if (it == firstWaypoint?.uuid) {
                mParticle.logWaypointBatchedItineraryUpdatedEvent(
                    it,
                    firstWaypoint!!.getDeliveryUuidList(),
                    true,
                    autoAssignEnabled,
                    stops
                )
            }
        }
    }

    private fun logButtonTapped(viewId: Int) {
        // Both events report the first work item of the first waypoint, null when absent, and the
        // stop count, 0 when no courier is cached.
        val firstWaypoint: Fleet.Waypoint? = waypointDao.courier?.firstWaypoint
        when (viewId) {
            R.id.account_button -> mParticle.logHomeScreenAccountViewButtonTapped(
                firstWaypoint?.getWork(0)?.deliveryUuid,
                firstWaypoint?.getWork(0)?.requiresPayment,
                firstWaypoint?.getWork(0)?.requiresOrdering,
                waypointDao.courier?.waypointStops ?: 0
            )
            R.id.recenter_map -> mParticle.logHomeScreenMapCurrentLocationButtonTapped(
                firstWaypoint?.getWork(0)?.deliveryUuid,
                firstWaypoint?.getWork(0)?.requiresPayment,
                firstWaypoint?.getWork(0)?.requiresOrdering,
                waypointDao.courier?.waypointStops ?: 0
            )
        }
    }

    private fun logCourierSyncRequestStarted(requestUuid: String) {
        // For the started event, missing values are sent as "" and -1, while the completed event
        // passes nulls through unchanged.
        logCourierSyncEvent(waypointDao.courier?.delegate) { waypointListString, pickups, dropoffs ->
            particule.logCourierSyncRequestStarted(
                uuid = requestUuid,
                waypointIds = waypointListString ?: "",
                numberOfPickups = pickups ?: -1,
                numberOfDropoffs = dropoffs ?: -1,
                source = Particule.CourierSyncEvent.RequestStartedProperties.Source.HOME
            )
        }
    }

    internal fun logCourierSyncRequestCompleted(
        requestUuid: String,
        success: Boolean,
        courier: Fleet.Courier? = null,
        error: ErrorForAnalytics? = null
    ) {
        logCourierSyncEvent(courier) { waypointListString, pickups, dropoffs ->
            particule.logCourierSyncRequestCompleted(
                uuid = requestUuid,
                source = Particule.CourierSyncEvent.RequestCompletedProperties.Source.HOME,
                success = success,
                waypointIds = waypointListString,
                numberOfPickups = pickups,
                numberOfDropoffs = dropoffs,
                errorCode = error?.errorCode,
                errorDescription = error?.errorDescription,
                errorClass = error?.errorClass,
                errorCauseDescription = error?.causeDescription,
                errorCauseClass = error?.causeClass
            )
        }
    }

    private fun logCourierSyncEvent(
        courier: Fleet.Courier?,
        logFunction: (waypointListString: String?, pickups: Int?, dropoffs: Int?) -> Unit
    ) {
        // A null courier yields null for all three values; otherwise ids, pickups and dropoffs are
        // read once and handed to logFunction.
        logFunction(
            courier?.waypointIds,
            courier?.numPickups,
            courier?.numDropoffs
        )
    }
}
