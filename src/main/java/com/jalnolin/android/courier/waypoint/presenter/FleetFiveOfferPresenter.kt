/*
 * Runs the full-screen flow for one incoming delivery offer on the home screen. create builds the
 * offer sheet, plays a looping alert, works out the bonus and blitz badge and message, lists the
 * pickup items, starts the countdown, and draws the offered route once the sheet is laid out. Taps
 * arrive through three PublishSubjects handed to the screen: accept calls acceptMatch and plays a
 * completion animation, close rejects the match with retries, and details opens the item list.
 * Every way out (expiry, remote cancel, accept, skip, certain accept errors) emits on
 * dismissPublishSubject, which the owner watches through dismissObservable. create must run before
 * resume, destroy or any tap handler, because it assigns offerScreen.
 */
package com.jalnolin.android.courier.waypoint.presenter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Rect
import android.media.MediaPlayer
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import com.jalnolin.android.core.util.PriceUtil
import com.jalnolin.android.courier.MainThreadScheduler
import com.jalnolin.android.courier.R
import com.jalnolin.android.courier.analytics.PMCMParticle
import com.jalnolin.android.courier.analytics.Particule
import com.jalnolin.android.courier.analytics.Particule.OfferEvent
import com.jalnolin.android.courier.experiments.ExperimentEnableOfferAcceptRequestAnalytics
import com.jalnolin.android.courier.experiments.ExperimentShowOfferOrderDetails
import com.jalnolin.android.courier.fleetfivesheet.FleetFiveOfferDetailsListItem
import com.jalnolin.android.courier.fleetfivesheet.FleetFiveOfferDetailsMerchantHeader
import com.jalnolin.android.courier.fleetfivesheet.FleetFiveOfferDetailsOrderItem
import com.jalnolin.android.courier.fleetfivesheet.FleetFiveOfferDetailsOrderLabel
import com.jalnolin.android.courier.fresco.ImageLoaderManager
import com.jalnolin.android.courier.job.WaypointDao
import com.jalnolin.android.courier.logging.logD
import com.jalnolin.android.courier.model.Courier
import com.jalnolin.android.courier.model.Dispatch
import com.jalnolin.android.courier.model.Event
import com.jalnolin.android.courier.retrofit.CourierSyncOnError
import com.jalnolin.android.courier.retrofit.ErrorForAnalytics
import com.jalnolin.android.courier.retrofit.NetworkErrorHandler
import com.jalnolin.android.courier.retrofit.NetworkFuncs
import com.jalnolin.android.courier.retrofit.NetworkMetrics
import com.jalnolin.android.courier.utils.PMMediaPlayer
import com.jalnolin.android.courier.utils.SystemDao
import com.jalnolin.android.courier.utils.ToastUtil
import com.jalnolin.android.courier.utils.UriUtil
import com.jalnolin.android.courier.utils.UserSubjectUtil
import com.jalnolin.android.courier.view.MaterialAlertDialog
import com.jalnolin.android.courier.waypoint.activity.HomeActivity
import com.jalnolin.android.courier.waypoint.ext.createPmcLatLng
import com.jalnolin.android.courier.waypoint.ext.errorlessSubscribe
import com.jalnolin.android.courier.waypoint.ext.getFirstUri
import com.jalnolin.android.courier.waypoint.ext.getImageOrNull
import com.jalnolin.android.courier.waypoint.ext.itemGroups
import com.jalnolin.android.courier.waypoint.ext.waypointKind
import com.jalnolin.android.courier.waypoint.ext.ordinalFromOneToTen
import com.jalnolin.android.courier.waypoint.ext.second
import com.jalnolin.android.courier.waypoint.ext.timeRemainingMs
import com.jalnolin.android.courier.waypoint.screen.FleetFiveOfferScreen
import com.jalnolin.android.courier.waypoint.screen.FleetFiveOfferScreen.AcceptButtonTapSource
import com.jalnolin.android.courier.waypoint.screen.HomeScreen
import com.jalnolin.android.courier.waypoint.screen.MapControlsScreen
import com.jalnolin.android.courier.waypoint.screen.MapUtil
import java.math.BigDecimal
import java.net.HttpURLConnection
import java.util.UUID
import java.util.concurrent.TimeUnit
import messages.fleet.Fleet
import rx.Observable
import rx.Scheduler
import rx.subjects.PublishSubject

/**
 * Presenter for a single dispatch offer; event, dispatchUuid and dispatch all describe the same
 * offer, and courierProvider is read again at each use rather than captured, so it may return null
 * or a newer courier.
 */
class FleetFiveOfferPresenter(
    private val event: Event,
    private val dispatchUuid: String,
    private val dispatch: Dispatch,
    private val courierProvider: () -> Courier?,
    activity: HomeActivity
) : HomeStatePresenter(activity) {
    /**
     * All lateinit dependencies must be assigned before create runs; reading one earlier throws
     * UninitializedPropertyAccessException.
     */
    @MainThreadScheduler
    internal lateinit var mainScheduler: Scheduler
    internal lateinit var context: Context
    internal lateinit var waypointDao: WaypointDao
    internal lateinit var homeScreen: HomeScreen
    internal lateinit var mapControlsScreen: MapControlsScreen
    internal lateinit var materialAlertDialog: MaterialAlertDialog
    internal lateinit var mediaPlayer: PMMediaPlayer
    internal lateinit var systemDao: SystemDao
    internal lateinit var userSubjectUtil: UserSubjectUtil
    internal lateinit var uriUtil: UriUtil
    internal lateinit var networkMetrics: NetworkMetrics
    lateinit var imageLoader: ImageLoaderManager
    internal lateinit var networkErrorHandler: NetworkErrorHandler
    internal lateinit var networkFuncs: NetworkFuncs
    internal lateinit var particule: Particule
    lateinit var experimentEnableOfferAcceptRequestAnalytics: ExperimentEnableOfferAcceptRequestAnalytics
    lateinit var experimentShowOfferOrderDetails: ExperimentShowOfferOrderDetails

    /**
     * Carries the tap source and the screen bounds of the tapped button; the Rect becomes the
     * origin that the completion view grows from after a successful accept.
     */
    private val acceptButtonTapSubject: PublishSubject<Pair<AcceptButtonTapSource, Rect>> =
        PublishSubject.create()
    private val closeButtonTapSubject: PublishSubject<Unit> = PublishSubject.create()
    private val viewDetailsButtonTapSubject: PublishSubject<Unit> = PublishSubject.create()
    /**
     * Single exit signal for the offer, emitted on expiry, remote cancellation, accept, skip, or
     * dismissal of the error dialog for 400, 403 and 404; owners subscribe through
     * dismissObservable.
     */
    private val dismissPublishSubject: PublishSubject<Unit> = PublishSubject.create()
    private lateinit var offerScreen: FleetFiveOfferScreen

    /**
     * Computed anew on each read from the match expiry and the current server time, so two reads
     * can differ slightly; create reads it once for the sheet timer and once for the dismiss
     * timer.
     */
    private val offerExpirationTimeInMs: Long
        get() {
            val expiresAt =
                event.eventDelegate.matchCreated.match.expiry
            val currentTime = systemDao.serverTime
            return expiresAt.timeRemainingMs(currentTime)
        }

    /**
     * Order matters: offerScreen is created before anything uses it, the tap subjects are
     * subscribed before the screen can emit, and the timers start only after show.
     */
    override fun create() {
        super.create()
        offerScreen = homeScreen.createOfferScreen()
        homeScreen.dismissPayout()

        // Hides the top bar and recenter button while the offer is visible; destroy makes the top
        // bar visible again.
        activity.findViewById<ConstraintLayout>(R.id.waypoint_top_bar).visibility = View.GONE
        activity.findViewById<ImageView>(R.id.recenter_map).visibility = View.GONE
        acceptButtonTapSubject
            .onBackpressureDrop()
            .errorlessSubscribe { (source, rect) ->
                onAcceptButtonTapped(source, rect)
            }

        closeButtonTapSubject
            .onBackpressureDrop()
            .errorlessSubscribe { _ ->
                onCloseButtonTapped()
            }

        viewDetailsButtonTapSubject
            .onBackpressureDrop()
            .errorlessSubscribe {
                onViewDetailsButtonTapped()
            }

        val soundUrl = event.sound
        // loop = true keeps the offer alert repeating; destroy releases the player.
        mediaPlayer.playSound(soundUrl, context, loop = true)
        val bonusAmount = dispatch.bonusTotal
        // The badge prefers bonus over blitz: with both present the bonus badge is shown, while
        // the message below still mentions both.
        val haveBonus = dispatch.shouldShowBonus(bonusAmount)
        val blitzMultiplier = dispatch.formattedBlitzMultiplier
        val haveBlitz = dispatch.isBlitz
        val iconResId = when {
            haveBonus -> R.drawable.ic_bonus_badge
            haveBlitz -> R.drawable.ic_blitz_badge
            else -> null
        }
        val blitzMessage = if (haveBlitz) context.getString(
            R.string.fleet_five_offer_blitz_multiplier,
            blitzMultiplier
        ) else null
        val bonusMessage = if (haveBonus) context.getString(
            R.string.fleet_five_offer_bonus,
            PriceUtil.formattedCurrency(BigDecimal(bonusAmount))
        ) else null
        // Picks the extra text: both parts present gives the combined string with the blitz text
        // first, one part gives that part alone, and neither gives null, so no extra line is
        // shown.
        val message = when {
            blitzMessage != null && bonusMessage != null -> context.getString(
                R.string.fleet_five_offer_blitz_and_bonus,
                blitzMessage,
                bonusMessage
            )
            blitzMessage != null -> blitzMessage
            bonusMessage != null -> bonusMessage
            else -> null
        }

        // Logged before show, so the viewed event is sent even if laying out the sheet takes a
        // while.
        logOfferViewed()
        offerScreen.show(
            badgeResId = iconResId,
            deliveriesCount = dispatch.deliveries.size,
            extraInfo = message,
            orderItems = createItemsList(dispatch.pickupWaypoints),
            acceptButtonTapPublishSubject = acceptButtonTapSubject,
            closeButtonTapPublishSubject = closeButtonTapSubject,
            viewDetailsButtonTapPublishSubject = viewDetailsButtonTapSubject
                .takeIf {
                    // takeIf passes null when the experiment is off for this courier's vehicle,
                    // which hides the details button; a null courier passes a null vehicle to the
                    // check.
                    experimentShowOfferOrderDetails.shouldShowOfferOrderDetails(
                        courierProvider()?.vehicle
                    )
                },
            imageLoader = imageLoader,
            viewReadyCallback = {
                val courier = courierProvider()
                val route = dispatch.dispatchDelegate.match.itineraryList
                courier?.let { updateMap(it, route) }
            }
        )
        // Example: expiry 30 s after the current server time gives a 30000 ms sheet countdown and
        // a 30000 ms timer that then emits the dismissal.
        offerScreen.startAcceptTimer(offerExpirationTimeInMs)
        val subscription =
            Observable.timer(offerExpirationTimeInMs, TimeUnit.MILLISECONDS)
                .observeOn(mainScheduler)
                .errorlessSubscribe {
                    dismissPublishSubject.onNext(null)
                }
        // Kept with the create-scoped subscriptions instead of being left unowned.
        onCreateCompositeSubscription.add(subscription)
    }

    val dismissObservable: Observable<Unit> = dismissPublishSubject.onBackpressureDrop()

    /**
     * Watches for a remote cancellation of this dispatch only; the filter compares each event's
     * dispatch uuid with the constructor's.
     */
    override fun resume() {
        super.resume()
        val subscription = userSubjectUtil.cancelDispatchEventObservable
            .observeOn(mainScheduler)
            .filter { it.data.dispatchUuid == dispatchUuid }
            .errorlessSubscribe { cancelDispatchEvent ->
                val dispatchUuid = cancelDispatchEvent.data.dispatchUuid
                // The uuid is nullable on the event, so the rejection is logged only when it is
                // present; the waypoint stop count falls back to 0 without a courier.
                if (dispatchUuid != null) {
                    mParticle.logDeliveryOfferDeliveryOfferNotAccepted(
                        dispatchUuid,
                        PMCMParticle.DeliveryRejectionReason.DELIVERY_CANCELED,
                        courierProvider()?.waypointStops ?: 0
                    )
                }
                // safeMakeText can return null, so the toast is shown only when one was built; the
                // offer is dismissed either way.
                val toast = ToastUtil.safeMakeText(
                    context,
                    context.getString(R.string.job_no_longer_available),
                    Toast.LENGTH_SHORT
                )
                toast?.show()
                dismissPublishSubject.onNext(null)
            }
        // Resume-scoped, so cancellations are heard only while the presenter is resumed.
        onResumeCompositeSubscription.add(subscription)
    }

    /**
     * Removes the offer sheet and releases the media player, stopping the looping alert or any
     * one-shot sound.
     */
    override fun destroy() {
        super.destroy()
        homeScreen.destroyScreen(offerScreen)
        mediaPlayer.releaseMediaPlayer()
        activity.findViewById<ConstraintLayout>(R.id.waypoint_top_bar).visibility = View.VISIBLE
    }

    @SuppressLint("RxLeakedSubscription")
    private fun onAcceptButtonTapped(source: AcceptButtonTapSource, buttonRect: Rect) {
        // One uuid per tap ties the request-started event to its matching completed event.
        val requestUuid = UUID.randomUUID().toString()
        logOfferButtonAcceptTapped(source)
        playSound(ACCEPT_SOUND)
        // The event is marked handled and broadcast before the network call, so other listeners
        // treat the dispatch as answered even while the request is pending or if it fails.
        event.isDispatchHandled = true
        userSubjectUtil.notifyNewDispatchEvent(event)

        // The request starts only after the loading animation has begun, via flatMap on the
        // animation observable.
        val acceptMatchObservable = offerScreen.beginLoadingAnimationObservable()
            .flatMap {
                if (experimentEnableOfferAcceptRequestAnalytics.shouldLog) {
                    logOfferButtonAcceptRequestStarted(
                        uuid = requestUuid,
                        ongoingRequestCount = networkMetrics.runningCallsCount,
                        queuedRequestCount = networkMetrics.queuedCallsCount,
                        tapSource = source
                    )
                }
                waypointDao.acceptMatch(dispatchUuid)
            }
            .observeOn(mainScheduler)
            .filter { activity.isActivityValid() }
            .doOnNext {
                activity.findViewById<ImageView>(R.id.recenter_map).visibility = View.GONE
            }
            .flatMap {
                val message = context.getString(R.string.fleet_five_offer_accept_message)
                // The green completion view expands from the tapped button's bounds; the next
                // steps run only after it has been shown.
                homeScreen.showCompletionViewFromRect(
                    rect = buttonRect,
                    rectTintColor = R.color.fleet_five_green,
                    title = message,
                    hint = ""
                )
            }
            .doOnNext {
                // The sheet is hidden without animation and dismissal is signalled while the
                // completion view still covers the screen.
                offerScreen.hide(animated = false)
                dismissPublishSubject.onNext(null)
            }.flatMap {
                // Keep the completion view on screen for a moment before hiding it
                Observable.timer(DELIVERY_ADDED_SCREEN_DISPLAY_TIME_SEC, TimeUnit.SECONDS)
            }.observeOn(mainScheduler)
            .flatMap {
                // Hiding runs back on the main scheduler because the preceding timer emits on its
                // own scheduler.
                homeScreen.hideCompletionView()
            }

        acceptMatchObservable
            .subscribe(
                {
                    // Runs for each item that reaches the end of the chain, that is, after the
                    // completion view is hidden.
                    if (experimentEnableOfferAcceptRequestAnalytics.shouldLog) {
                        logOfferButtonAcceptRequestSuccess(
                            uuid = requestUuid,
                            ongoingRequestCount = networkMetrics.runningCallsCount,
                            queuedRequestCount = networkMetrics.queuedCallsCount,
                            tapSource = source
                        )
                    }
                },
                { error ->
                    val errorResponse = networkErrorHandler.getErrorResponse(error)
                    val analyticsError = networkErrorHandler.getErrorForAnalytics(
                        error,
                        errorResponse
                    )
                    if (experimentEnableOfferAcceptRequestAnalytics.shouldLog) {
                        logOfferButtonAcceptRequestError(
                            uuid = requestUuid,
                            ongoingRequestCount = networkMetrics.runningCallsCount,
                            queuedRequestCount = networkMetrics.queuedCallsCount,
                            tapSource = source,
                            error = analyticsError
                        )
                    }
                    // Any error stops the loading animation, so the sheet becomes usable again and
                    // can be tapped again.
                    offerScreen.cancelLoadingAnimation()

                    when {
                        // Only network exceptions are handled here: the courier is synced for the
                        // accept endpoint and a generic error dialog shows the title from
                        // handleError; other errors are rethrown from this callback.
                        networkErrorHandler.isNetworkException(error) -> {
                            waypointDao.syncCourierOnBadRequestError(
                                throwable = error,
                                requestEndpoint = CourierSyncOnError.ACCEPT_MATCH_ENDPOINT.value
                            )

                            val statusCode = networkErrorHandler.getStatusCode(error)
                            val errorTitle = networkErrorHandler.handleError(
                                null,
                                error,
                                errorResponse
                            )
                            materialAlertDialog.apply {
                                // For 400, 403 and 404 the offer is dismissed once the dialog
                                // closes; any other status leaves the offer open so the courier
                                // can tap accept again.
                                if (statusCode == HttpURLConnection.HTTP_BAD_REQUEST ||
                                    statusCode == HttpURLConnection.HTTP_FORBIDDEN ||
                                    statusCode == HttpURLConnection.HTTP_NOT_FOUND
                                ) {
                                    setOnDismissListener {
                                        dismissPublishSubject.onNext(null)
                                    }
                                }
                                showGenericErrorDialog(errorTitle)
                            }
                        }

                        else -> throw error
                    }
                }
            )
    }

    /**
     * The bonus type gives blitz priority over per-delivery bonus and checks incentiveBonusTotal,
     * unlike the badge in create, which prefers bonus and checks bonusTotal.
     */
    private fun logOfferViewed() {
        logEvent { waypointsIds, numPickups, numDropoffs ->
            val bonusType = when {
                dispatch.isBlitz -> {
                    OfferEvent.ViewedProperties.Bonus.BLITZ
                }
                dispatch.shouldShowIncentiveBonus(dispatch.incentiveBonusTotal) -> {
                    OfferEvent.ViewedProperties.Bonus.PER_DELIVERY
                }
                else -> {
                    null
                }
            }
            particule.logOfferViewed(
                waypointIds = waypointsIds,
                numberOfPickups = numPickups,
                numberOfDropoffs = numDropoffs,
                bonus = bonusType
            )
        }
    }

    private fun logOfferButtonSkipTapped() {
        // Passes the analytics method directly, since its parameters match logEvent's waypoint
        // ids, pickup count and dropoff count.
        logEvent(particule::logOfferButtonSkipTapped)
    }

    /**
     * Maps the screen's tap source to the analytics enum: OFFER becomes OFFER_MAP and DETAILS
     * becomes OFFER_DETAILS.
     */
    private fun logOfferButtonAcceptTapped(tapSource: AcceptButtonTapSource) {
        logEvent { waypointsIds, numPickups, numDropoffs ->
            val source = when (tapSource) {
                AcceptButtonTapSource.OFFER -> {
                    OfferEvent.ButtonAcceptTappedProperties.Source.OFFER_MAP
                }
                AcceptButtonTapSource.DETAILS -> {
                    OfferEvent.ButtonAcceptTappedProperties.Source.OFFER_DETAILS
                }
            }
            particule.logOfferButtonAcceptTapped(
                waypointIds = waypointsIds,
                numberOfPickups = numPickups,
                numberOfDropoffs = numDropoffs,
                source = source
            )
        }
    }

    private fun logOfferButtonAcceptRequestStarted(
        uuid: String,
        ongoingRequestCount: Int,
        queuedRequestCount: Int,
        tapSource: AcceptButtonTapSource
    ) {
        // Uses only the request data; the waypoint ids and counts supplied by logEvent are
        // ignored.
        logEvent { _, _, _ ->
            val source = when (tapSource) {
                AcceptButtonTapSource.OFFER -> {
                    OfferEvent.AcceptRequestStartedProperties.Source.OFFER_MAP
                }
                AcceptButtonTapSource.DETAILS -> {
                    OfferEvent.AcceptRequestStartedProperties.Source.OFFER_DETAILS
                }
            }

            particule.logOfferAcceptRequestStarted(
                uuid = uuid,
                source = source,
                ongoingRequestCount = ongoingRequestCount,
                queuedRequestCount = queuedRequestCount
            )
        }
    }

    private fun logOfferButtonAcceptRequestSuccess(
        uuid: String,
        ongoingRequestCount: Int,
        queuedRequestCount: Int,
        tapSource: AcceptButtonTapSource
    ) {
        // Sends the completed event with success = true and the same uuid as the started event.
        logEvent { waypointsIds, numPickups, numDropoffs ->
            val source = when (tapSource) {
                AcceptButtonTapSource.OFFER -> {
                    OfferEvent.AcceptRequestCompletedProperties.Source.OFFER_MAP
                }
                AcceptButtonTapSource.DETAILS -> {
                    OfferEvent.AcceptRequestCompletedProperties.Source.OFFER_DETAILS
                }
            }

            particule.logOfferAcceptRequestCompleted(
                uuid = uuid,
                success = true,
                source = source,
                ongoingRequestCount = ongoingRequestCount,
                queuedRequestCount = queuedRequestCount,
                waypointIds = waypointsIds,
                numberOfPickups = numPickups,
                numberOfDropoffs = numDropoffs
            )
        }
    }

    private fun logOfferButtonAcceptRequestError(
        uuid: String,
        ongoingRequestCount: Int,
        queuedRequestCount: Int,
        tapSource: AcceptButtonTapSource,
        error: ErrorForAnalytics?
    ) {
        logEvent { waypointsIds, numPickups, numDropoffs ->
            val source = when (tapSource) {
                AcceptButtonTapSource.OFFER -> {
                    OfferEvent.AcceptRequestCompletedProperties.Source.OFFER_MAP
                }
                AcceptButtonTapSource.DETAILS -> {
                    OfferEvent.AcceptRequestCompletedProperties.Source.OFFER_DETAILS
                }
            }

            // Sends the completed event with success = false; each error field is null when no
            // ErrorForAnalytics could be built.
            particule.logOfferAcceptRequestCompleted(
                uuid = uuid,
                success = false,
                source = source,
                ongoingRequestCount = ongoingRequestCount,
                queuedRequestCount = queuedRequestCount,
                waypointIds = waypointsIds,
                numberOfPickups = numPickups,
                numberOfDropoffs = numDropoffs,
                errorClass = error?.errorClass,
                errorCode = error?.errorCode,
                errorDescription = error?.errorDescription,
                errorCauseClass = error?.causeClass,
                errorCauseDescription = error?.causeDescription
            )
        }
    }

    private fun logOfferPickupDetailsTapped() {
        logEvent(particule::logOfferPickupDetailsTapped)
    }

    /**
     * Gathers the dispatch summary shared by all offer events and hands it to the given logger.
     */
    private fun logEvent(logFunction: (String, Int, Int) -> Unit) {
        // List.toString joins the uuids in brackets, for example two waypoints give "[a, b]".
        val waypointsIds = dispatch.waypoints.map { it.uuid }.toString()
        val numPickups = dispatch.pickupWaypoints.size
        val numDropoffs = dispatch.dropoffWaypoints.size

        logFunction(waypointsIds, numPickups, numDropoffs)
    }

    @SuppressLint("RxLeakedSubscription")
    private fun onCloseButtonTapped() {
        // Dismissal is signalled before the rejection is sent, so the offer closes immediately and
        // does not wait for the network.
        logOfferButtonSkipTapped()
        dismissPublishSubject.onNext(null)
        playSound(SKIPPED_SOUND)

        // Marks the event handled and broadcasts it, as on accept, so other listeners see the
        // dispatch as answered.
        event.isDispatchHandled = true
        userSubjectUtil.notifyNewDispatchEvent(event)

        // Retry the rejection on network errors
        waypointDao.rejectMatch(dispatchUuid)
            .retryWhen(
                networkFuncs.linearRetryOnNetworkError(
                    RETRY_AMOUNT,
                    RETRY_DELAY_SECONDS,
                    TimeUnit.SECONDS
                )
            )
            .subscribe(
                { logD("Match rejected") },
                { e ->
                    logD(
                        "OnError after retrying 3 times to send rejectMatch: ${e.message}"
                    )
                }
            )
    }

    /**
     * Saves the recenter button's visibility, hides it while the details are open, and restores
     * the saved value in the callback given to showDetails.
     */
    private fun onViewDetailsButtonTapped() {
        logOfferPickupDetailsTapped()
        val currentMapRecenterVisibility = activity.findViewById<ImageView>(R.id.recenter_map).visibility
        offerScreen.showDetails {
            activity.findViewById<ImageView>(R.id.recenter_map).visibility =
                currentMapRecenterVisibility
        }
        activity.findViewById<ImageView>(R.id.recenter_map).visibility = View.GONE
    }

    /**
     * Draws the offered route and markers for the courier once the offer sheet is laid out.
     */
    private fun updateMap(courier: Courier, offeredItinerary: List<Fleet.Waypoint>) {
        // An empty courier itinerary means the courier has no current route, which decides whether
        // a connection line to the first offered waypoint is added.
        val courierItinerary = courier.delegate.itineraryList

        val routeDescriptors = mutableListOf<MapUtil.RouteDescriptor>().apply {
            // Without a current itinerary, connect the courier to the first offered waypoint
            if (courierItinerary.isEmpty()) {
                // first() requires offeredItinerary to be non-empty in this branch.
                offeredItinerary.first().createPmcLatLng().let { waypointLatLng ->
                    add(MapUtil.RouteDescriptor.CurrentConnectionRouteDescriptor(waypointLatLng))
                }
            }
            // windowed(2) pairs neighbours: waypoints A, B, C give the segments A to B and B to C;
            // one waypoint gives no segment.
            offeredItinerary.asSequence().windowed(2).forEach {
                val currentWaypointLatLng = it.first().createPmcLatLng()
                val nextWaypointLatLng = it.second().createPmcLatLng()
                val routeDescriptor =
                    MapUtil.RouteDescriptor.ConnectionRouteDescriptor(
                        currentWaypointLatLng,
                        nextWaypointLatLng
                    )
                add(routeDescriptor)
            }
        }
        mapControlsScreen.showRoutes(routes = routeDescriptors)
        // A courier without a vehicle counts as motorized; for others the display name is blank,
        // so info windows carry only an icon.
        val courierIsMotorized = courier.vehicle?.isMotorized() ?: true
        val markerDescriptors = offeredItinerary.map { waypoint ->
            val displayName = if (courierIsMotorized) waypoint.metadata.displayName else ""
            val infoWindow: MapUtil.InfoWindow? =
            // Show InfoWindow only for pickups
                if (waypoint.waypointKind == WaypointKind.PICKUP) {
                    val firstUri = waypoint.metadata.img.getFirstUri()
                    MapUtil.InfoWindow(icon = firstUri, label = displayName)
                } else null
            MapUtil.MarkerDescriptor.WaypointDescriptor(
                waypoint.createPmcLatLng(),
                waypoint.waypointKind,
                infoWindow
            )
        }
        mapControlsScreen.showMarkers(markerDescriptors = markerDescriptors)
        // Padding from the offer sheet keeps the route and markers clear of it when the zoom is
        // updated.
        mapControlsScreen.setPaddingAndUpdateZoom(offerScreen.padding)
        mapControlsScreen.hideHeatMap()
    }

    /**
     * Plays once and releases the player when the sound finishes.
     */
    private fun playSound(soundFile: String) {
        mediaPlayer.playSound(
            soundFile,
            context,
            loop = false,
            onComplete = MediaPlayer.OnCompletionListener { mediaPlayer.releaseMediaPlayer() }
        )
    }

    /**
     * Builds the detail rows: for each pickup waypoint a merchant header with a pluralised order
     * count, then per order an optional label and one row per line item.
     */
    private fun createItemsList(
        waypoints: List<Fleet.Waypoint>
    ): List<FleetFiveOfferDetailsListItem> {
        val itemsList = mutableListOf<FleetFiveOfferDetailsListItem>()
        waypoints.forEach { waypoint ->
            val merchantHeader = FleetFiveOfferDetailsMerchantHeader(
                imageUri = waypoint.getImageOrNull(),
                title = waypoint.metadata.displayName,
                subtitle =
                activity.resources.getQuantityString(
                    R.plurals.fleet_five_number_of_orders,
                    waypoint.workList.size,
                    waypoint.workList.size
                )
            )
            itemsList.add(merchantHeader)

            // Example: a waypoint with two orders gives a header, a first-order label without
            // divider, its items, then a second-order label with a divider and its items; one
            // order gives no labels.
            waypoint.workList.forEachIndexed { index, work ->
                if (waypoint.workList.size > 1) {
                    val orderLabel = FleetFiveOfferDetailsOrderLabel(
                        title = context.getString(
                            R.string.fleet_five_offer_details_batched_order_label,
                            context.ordinalFromOneToTen(index + 1)
                        ),
                        showDividerAbove = index != 0
                    )
                    itemsList.add(orderLabel)
                }
                // Item groups are flattened, so items are listed in group order without any group
                // headings.
                val scrubbedLineItems = work.itemGroups.flatMap { group ->
                    group.items
                }
                scrubbedLineItems.forEach { item ->
                    val orderItem = FleetFiveOfferDetailsOrderItem(
                        quantity = item.quantity,
                        itemName = item.text
                    )
                    itemsList.add(orderItem)
                }
            }
        }
        return itemsList
    }

    /**
     * Back closes an open details panel and reports the press as consumed; otherwise the base
     * presenter decides.
     */
    override fun onBackPress(): Boolean =
        if (offerScreen.isOfferDetailShowing()) {
            offerScreen.hideOfferDetail()
            true
        } else {
            super.onBackPress()
        }

    companion object {
        /**
         * Sound names are passed to PMMediaPlayer.playSound; the retry values go to
         * linearRetryOnNetworkError, with the delay in seconds.
         */
        private const val ACCEPT_SOUND = "beep_accept.wav"
        private const val SKIPPED_SOUND = "auto_assign.m4a"

        private const val DELIVERY_ADDED_SCREEN_DISPLAY_TIME_SEC = 2L
        private const val RETRY_AMOUNT = 3
        private const val RETRY_DELAY_SECONDS = 3
    }
}
