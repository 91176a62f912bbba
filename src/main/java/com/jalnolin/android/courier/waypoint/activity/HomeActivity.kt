/*
 * Hosts the courier home map and the sheets drawn over it, and carries out what the presenters ask
 * for on screen. The lifecycle methods set up and tear down shared state. onCreate seeds a
 * location subject and wires the buttons. onResume starts location updates and runs any pending
 * deeplink, and onPause stops updates. Location fixes from the provider go through
 * onLocationChanged into the subject, and subscribers read it as a latest-only stream. The
 * create*Screen factories add new views, hidden, into the root ConstraintLayout beneath the
 * chevron. The payout, incentive, referral, top-bar, completion and chevron methods look up their
 * views by id on each call.
 */
package com.jalnolin.android.courier.waypoint.activity

import android.animation.Animator
import android.animation.AnimatorInflater
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Point
import android.graphics.Rect
import android.location.Location
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.coordinatorlayout.widget.CoordinatorLayout

import com.facebook.drawee.view.SimpleDraweeView
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.material.behavior.SwipeDismissBehavior
import com.jalnolin.android.courier.ActivityScope
import com.jalnolin.android.courier.BaseFleetActivity
import com.jalnolin.android.courier.GoogleApiClientWrapper
import com.jalnolin.android.courier.PMCApplication
import com.jalnolin.android.courier.R
import com.jalnolin.android.courier.barcode.FleetFiveWorksheetBarcodeScanScreen
import com.jalnolin.android.courier.barcode.FleetFiveWorksheetBarcodeScanView
import com.jalnolin.android.courier.fleetfivesheet.BottomSheetBehaviorVersion
import com.jalnolin.android.courier.fleetfivesheet.FleetFiveCNAEnRouteView
import com.jalnolin.android.courier.fleetfivesheet.FleetFiveCNAWorksheetView
import com.jalnolin.android.courier.fleetfivesheet.FleetFiveContactCustomerView
import com.jalnolin.android.courier.fleetfivesheet.FleetFiveEnRouteView
import com.jalnolin.android.courier.fleetfivesheet.FleetFiveEnRouteViewV2
import com.jalnolin.android.courier.fleetfivesheet.FleetFiveHelpOptionsSheetView
import com.jalnolin.android.courier.fleetfivesheet.FleetFiveIdleView
import com.jalnolin.android.courier.fleetfivesheet.FleetFiveItineraryView
import com.jalnolin.android.courier.fleetfivesheet.FleetFiveUnavailableItemCountView
import com.jalnolin.android.courier.fleetfivesheet.FleetFiveUnavailableItemResolutionView
import com.jalnolin.android.courier.fleetfivesheet.FleetFiveUndeliverableWorksheetViewV2
import com.jalnolin.android.courier.fleetfivesheet.FleetFiveWarningSheetView
import com.jalnolin.android.courier.fleetfivesheet.FleetFiveWaypointCompletionView
import com.jalnolin.android.courier.fleetfivesheet.FleetFiveWorksheetOrderDetailsView
import com.jalnolin.android.courier.fleetfivesheet.FleetFiveWorksheetOrderDetailsViewV2
import com.jalnolin.android.courier.fleetfivesheet.FleetFiveWorksheetOverviewView
import com.jalnolin.android.courier.fleetfivesheet.FleetFiveWorksheetPackageCountView
import com.jalnolin.android.courier.fleetfivesheet.FleetFiveWorksheetPackageInfoView
import com.jalnolin.android.courier.job.ThrottleDeliverySupportItemFragment
import com.jalnolin.android.courier.job.WaypointDao
import com.jalnolin.android.courier.logging.logD
import com.jalnolin.android.courier.logging.logI
import com.jalnolin.android.courier.logging.logRemote
import com.jalnolin.android.courier.logging.logRemoteNonFatal
import com.jalnolin.android.courier.logging.logV
import com.jalnolin.android.courier.manager.LocationSpoofManager
import com.jalnolin.android.courier.model.Padding
import com.jalnolin.android.courier.model.Payout
import com.jalnolin.android.courier.model.UnavailableItemCounter
import com.jalnolin.android.courier.model.UnavailableItemOption
import com.jalnolin.android.courier.model.capabilities.Vehicle
import com.jalnolin.android.courier.retrofit.MessageContainer
import com.jalnolin.android.courier.utils.AccountDao
import com.jalnolin.android.courier.utils.GooglePlayServiceUtilWrapper
import com.jalnolin.android.courier.utils.LocationProvider
import com.jalnolin.android.courier.utils.LocationProviderListener
import com.jalnolin.android.courier.utils.PMMediaPlayer
import com.jalnolin.android.courier.view.DeliveryTransitionView
import com.jalnolin.android.courier.view.FullScreenLoadingDialog
import com.jalnolin.android.courier.view.TooltipView
import com.jalnolin.android.courier.view.fleetfive.FleetFiveOfferView
import com.jalnolin.android.courier.view.optionbottomsheet.DeliveryIssueListener
import com.jalnolin.android.courier.view.signature.SignatureView
import com.jalnolin.android.courier.waypoint.ActivityScopeLocationProvider
import com.jalnolin.android.courier.waypoint.ext.TimeUnit
import com.jalnolin.android.courier.waypoint.ext.debouncedClicks
import com.jalnolin.android.courier.waypoint.ext.defaultInterpolator
import com.jalnolin.android.courier.waypoint.ext.createObjectAnimator
import com.jalnolin.android.courier.waypoint.ext.dimenInt
import com.jalnolin.android.courier.waypoint.ext.enableImmersiveMode
import com.jalnolin.android.courier.waypoint.ext.errorlessSubscribe
import com.jalnolin.android.courier.waypoint.ext.seconds
import com.jalnolin.android.courier.waypoint.model.glyph
import com.jalnolin.android.courier.waypoint.presenter.HomeActivityPresenter
import com.jalnolin.android.courier.waypoint.presenter.HomeIncentivePresenter
import com.jalnolin.android.courier.waypoint.screen.DeliveryTransitionScreen
import com.jalnolin.android.courier.waypoint.screen.FleetFiveCNAEnRouteScreen
import com.jalnolin.android.courier.waypoint.screen.FleetFiveCNAWorksheetScreen
import com.jalnolin.android.courier.waypoint.screen.FleetFiveContactCustomerScreen
import com.jalnolin.android.courier.waypoint.screen.FleetFiveEnRouteScreen
import com.jalnolin.android.courier.waypoint.screen.FleetFiveEnRouteScreenV2
import com.jalnolin.android.courier.waypoint.screen.FleetFiveHelpOptionsSheetScreen
import com.jalnolin.android.courier.waypoint.screen.FleetFiveHomeStateScreen
import com.jalnolin.android.courier.waypoint.screen.FleetFiveIdleScreen
import com.jalnolin.android.courier.waypoint.screen.FleetFiveItineraryScreen
import com.jalnolin.android.courier.waypoint.screen.FleetFiveOfferScreen
import com.jalnolin.android.courier.waypoint.screen.FleetFiveUnavailableItemCountScreen
import com.jalnolin.android.courier.waypoint.screen.FleetFiveUnavailableItemResolutionScreen
import com.jalnolin.android.courier.waypoint.screen.FleetFiveUndeliverableWorksheetScreenV2
import com.jalnolin.android.courier.waypoint.screen.FleetFiveWarningSheetScreen
import com.jalnolin.android.courier.waypoint.screen.FleetFiveWorksheetOrderDetailsScreen
import com.jalnolin.android.courier.waypoint.screen.FleetFiveWorksheetOrderDetailsScreenV2
import com.jalnolin.android.courier.waypoint.screen.FleetFiveWorksheetOverviewScreen
import com.jalnolin.android.courier.waypoint.screen.FleetFiveWorksheetPackageCountScreen
import com.jalnolin.android.courier.waypoint.screen.FleetFiveWorksheetPackageInfoScreen
import com.jalnolin.android.courier.waypoint.screen.HomeIncentiveScreen
import com.jalnolin.android.courier.waypoint.screen.HomeScreen
import com.jalnolin.android.courier.waypoint.screen.MapControlsScreen
import com.jalnolin.android.courier.waypoint.screen.MapScreen
import com.jalnolin.android.courier.waypoint.screen.RoutingScreen
import com.jalnolin.android.courier.waypoint.screen.SignatureScreen
import com.jalnolin.android.courier.waypoint.screen.UIControlsScreen

import java.util.Locale

import org.jetbrains.anko.dimen

import messages.fleet.FleetApiIncentives

import rx.Observable
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.subjects.BehaviorSubject
import rx.subscriptions.CompositeSubscription

/**
 * Implements several screen interfaces, so HomeActivityPresenter, HomeIncentivePresenter and the
 * map controls all drive this one activity. The lateinit fields below are read from onCreate
 * onward, so each must be assigned before onCreate runs, or the read throws
 * UninitializedPropertyAccessException.
 */
@ActivityScope
class HomeActivity : BaseFleetActivity(),
    HomeScreen,
    RoutingScreen,
    DeliveryIssueListener,
    LocationProviderListener,
    ActivityScopeLocationProvider,
    MapScreen,
    UIControlsScreen,
    HomeIncentiveScreen {

    /**
     * BehaviorSubject replays the most recent location to each new subscriber. It is seeded with
     * the provider's cached fix when there is one; otherwise subscribers get nothing until the
     * first onLocationChanged.
     */
    private lateinit var locationUpdateSubject: BehaviorSubject<Location>
    /**
     * Becomes true on the first onLocationChanged, and nothing in this class sets it back to
     * false.
     */
    private var gpsLocationProvided: Boolean = false
    /**
     * Renames the JVM getter because the generated getApplication() would clash with
     * Activity.getApplication(), which has a different return type.
     */
    @get:JvmName("getApplication_2")
    lateinit var application: PMCApplication
    lateinit var accountDao: AccountDao
    lateinit var googleApiClientWrapper: GoogleApiClientWrapper
    /**
     * Receives create, resume, pause and destroy calls from the matching lifecycle methods of this
     * activity, and supplies the map-loaded and directions streams.
     */
    lateinit var mapControlsScreen: MapControlsScreen
    /**
     * Holds the intent action waiting to be handled. onCreate and onNewIntent set it, and the
     * private handleDeeplink clears it on the next onResume, so each action runs at most once.
     */
    private var deeplinkAction: String? = null
    lateinit var locationProvider: LocationProvider
    lateinit var googlePlayServiceWrapper: GooglePlayServiceUtilWrapper
    lateinit var locationSpoofManager: LocationSpoofManager
    /**
     * Shown and dismissed by showLoadingView and hideLoadingView; onDestroy dismisses it as well,
     * so it is not left open.
     */
    lateinit var fullscreenLoadingDialog: FullScreenLoadingDialog
    lateinit var incentivePresenter: HomeIncentivePresenter

    /**
     * Null until showReferralTooltip's posted block first creates it. Each call that gets that far
     * builds a new TooltipView and stores it here.
     */
    var tooltipView: TooltipView? = null
    /**
     * Both tooltip views are inflated once in onCreate, and every referral tooltip reuses them,
     * changing only the text.
     */
    private lateinit var tooltipContentTextView: TextView
    private lateinit var tooltipContentView: View
    /**
     * Plays the bounce, then the fade-out, on the tooltip. A hide request cancels it, and its
     * listener then dismisses the tooltip.
     */
    var tooltipAnimator: Animator? = null
    /**
     * The running show or hide animation of the top bar. Each new one cancels this first, so two
     * animations never pull translationY and alpha in opposite directions.
     */
    private var topBarAnimator: Animator? = null
    /**
     * Pixel distance read from a dimension resource in onCreate. hideTopBarButtons moves the bar
     * up by this much.
     */
    private var topBarTranslationAnimationDistance: Float = 0.toFloat()
    /**
     * Non-null only while a chevron animation is pending or running. It is cleared on normal end
     * and in showChevronAt and hideChevron.
     */
    private var chevronAnimator: Animator? = null
    /**
     * Holds the subscriptions that remove the completion view after its hide animation. onDestroy
     * clears them, so no removal runs after the activity is gone.
     */
    private val animationSubscriptions = CompositeSubscription()
    /**
     * At most one completion view exists. showCompletionViewFromRect creates it or reuses it, and
     * the hide methods remove it and set this back to null once their animation emits.
     */
    private var completionView: FleetFiveWaypointCompletionView? = null
    lateinit var waypointDao: WaypointDao
    lateinit var mediaPlayer: PMMediaPlayer
    /**
     * The auto-dismiss timer of the payout banner. dismissPayout and onDestroy unsubscribe it and
     * set it to null.
     */
    private var payoutTimerSubscription: Subscription? = null
    /**
     * Backpressure-latest view of locationUpdateSubject, assigned in onCreate. A slow consumer
     * skips stale fixes and receives only the newest one.
     */
    override lateinit var locationUpdateObservable: Observable<Location>
    /**
     * Subscription to permission grants, released in onDestroy.
     */
    private var locationPermissionSubscription: Subscription? = null

    override lateinit var presenter: HomeActivityPresenter

    /**
     * The no-argument Handler binds to the Looper of the thread that builds the activity, which is
     * the main thread. It is used to defer tooltip creation.
     */
    private val handler = Handler()

    /**
     * Order matters. setContentView must come before initWaypointPresenter, because that method
     * finds the buttons by id. The location subject must exist before
     * subscribeLocationPermissionGranted, because that call can start updates that feed the
     * subject.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        logD("Current locale: ${Locale.getDefault()}")
        logI(
            "Locale: ${Locale.getDefault()}: String: ${getString(R.string.login_sign_in)}"
        )

        setContentView(R.layout.activity_home)

        // Inflated with no parent; the view gets its layout params only when TooltipView attaches
        // it later.
        tooltipContentView = View.inflate(context, R.layout.tooltip_referral_content, null)
        tooltipContentTextView = tooltipContentView.findViewById(R.id.tooltip_text)
        // dimen returns whole pixels, stored as a Float for use as an animation target.
        topBarTranslationAnimationDistance = dimen(R.dimen.fleet_five_top_bar_vertical_translation_animation_distance).toFloat()

        val cachedLocation = locationProvider.cachedLocation
        // With a cached fix, for example one from an earlier session, the map can draw a position
        // at once instead of waiting for GPS.
        locationUpdateSubject = if (cachedLocation != null) {
            BehaviorSubject.create(cachedLocation)
        } else {
            BehaviorSubject.create()
        }
        locationUpdateObservable = locationUpdateSubject.onBackpressureLatest()

        // The API client is connected here because locationProvider.startListening receives it in
        // onResume and on each permission grant.
        googleApiClientWrapper.connectIfNotConnected()

        mapControlsScreen.onCreateMapControlsScreen()

        initWaypointPresenter()

        subscribeLocationPermissionGranted()

        // The action is only recorded here; onResume, which always follows onCreate, dispatches
        // it.
        deeplinkAction = intent.action
    }

    /**
     * Each emission of the permission stream restarts location listening with this activity as
     * listener, so updates begin as soon as permission is granted, without waiting for the next
     * resume. The lint suppression covers the subscribe call with no error handler.
     */
    @SuppressLint("RxSubscribeOnError")
    private fun subscribeLocationPermissionGranted() {
        locationPermissionSubscription = locationProvider.locationPermissionObservable
            .subscribe {
                locationProvider.startListening(googleApiClientWrapper, this)
            }
    }

    /**
     * Animations and subscriptions are released before super.onDestroy, so none of their callbacks
     * touch views of a destroyed activity.
     */
    override fun onDestroy() {
        animationSubscriptions.clear()
        mapControlsScreen.onDestroyMapControlsScreen()
        fullscreenLoadingDialog.dismiss()
        locationPermissionSubscription?.unsubscribe()
        payoutTimerSubscription?.unsubscribe()
        payoutTimerSubscription = null
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Paired with stopListening in onPause, so location updates run only while the activity is
        // in the foreground.
        locationProvider.startListening(googleApiClientWrapper, this)
        // Handles an action stored by onCreate or by onNewIntent, which Android delivers before
        // the following onResume.
        handleDeeplink()
        mapControlsScreen.onResumeMapControlsScreen()

        // Registration runs only when Play Services is available, at least one activity is counted
        // as running, and the resume is not part of a configuration change such as a rotation.
        if (googlePlayServiceWrapper.isGooglePlayServiceAvailable() &&
            application.activityCount > 0 &&
            !application.isActivityChangingConfigurations
        ) {
            try {
                accountDao.startGcmRegIntentService()
            } catch (e: IllegalStateException) {
                logRemoteNonFatal(e)
            }
        }

        incentivePresenter.onResume()
        // Job state may have changed while the activity was paused, so whether the referral button
        // may show is checked again.
        updateReferralButton()
    }

    /**
     * Only stores the new action; the onResume that follows handles it through handleDeeplink.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        deeplinkAction = intent.action
    }

    private fun handleDeeplink() {
        deeplinkAction?.let { action ->
            deeplinkAction = null
            handleDeeplink(action)
        }
    }

    /**
     * Public so callers can trigger a deeplink action directly. Actions not listed below are
     * ignored.
     */
    fun handleDeeplink(action: String) {
        when (action) {
            ACTION_DEEPLINK_PLOS_HELP_MENU -> presenter.showPLOSHelpMenuFromDeepLink()
            ACTION_DEEPLINK_GO_ONLINE -> presenter.goOnlineFromDeepLink()
        }
    }

    override fun enableImmersiveMode(enable: Boolean) {
        this.window.decorView.enableImmersiveMode(enable)
    }

    override fun initGoogleMap(callback: OnMapReadyCallback) {
        // The cast assumes the layout contains a SupportMapFragment with this id. getMapAsync
        // calls the callback once the map is ready.
        val mapFragment = supportFragmentManager.findFragmentById(R.id.map_fragment) as SupportMapFragment
        mapFragment.getMapAsync(callback)
    }

    /**
     * Returns the map view's size in its own coordinates, for example Rect(0, 0, 1080, 1920).
     * Returns null when the fragment is missing or its view has not been created yet.
     */
    override val mapViewRect: Rect? get() {
        (supportFragmentManager.findFragmentById(R.id.map_fragment) as? SupportMapFragment)?.let {
            it.view?.let { view -> return Rect(0, 0, view.width, view.height) }
        }
        return null
    }

    private fun initWaypointPresenter() {
        // A single presenter instance is the click listener for all five buttons.
        findViewById<ImageView>(R.id.account_button).setOnClickListener(presenter)
        findViewById<SimpleDraweeView>(R.id.referral_button).setOnClickListener(presenter)
        findViewById<ImageView>(R.id.recenter_map).setOnClickListener(presenter)
        findViewById<View>(R.id.internal_get_job).setOnClickListener(presenter)
        findViewById<SimpleDraweeView>(R.id.tertiary_button).setOnClickListener(presenter)
    }

    override fun isGpsLocationProvided(): Boolean = gpsLocationProvided

    /**
     * Incentive updates, location and map controls are paused before super.onPause, in the reverse
     * order of onResume's setup.
     */
    override fun onPause() {
        incentivePresenter.onPause()
        locationProvider.stopListening()
        mapControlsScreen.onPauseMapControlsScreen()
        super.onPause()
    }

    /**
     * Only asks mapControlsScreen to refresh the current-location display.
     */
    override fun showCurrentLocation(
        location: Location,
        vehicle: Vehicle?,
        bearing: Float,
        isFlatMarker: Boolean
    ) {
        mapControlsScreen.updateCurrentLocation()
    }

    /**
     * Requires mapControlsScreen to have created its observable already; the !! throws if it is
     * still null.
     */
    override val mapLoadedObservable: Observable<Boolean>
        get() = mapControlsScreen.mapLoadedObservable!!

    /**
     * Each factory below builds a new view and attaches it through attachScreen, hidden (GONE) and
     * drawn beneath the chevron. The presenter that called it then decides when to show it and
     * later passes it to destroyScreen.
     */
    override fun createIdleScreen(): FleetFiveIdleScreen {
        return attachScreen(FleetFiveIdleView(context))
    }

    override fun createWarningScreen(): FleetFiveWarningSheetScreen {
        return attachScreen(FleetFiveWarningSheetView(context))
    }

    override fun createOfferScreen(): FleetFiveOfferScreen {
        return attachScreen(FleetFiveOfferView(context))
    }

    override fun createEnRouteScreen(): FleetFiveEnRouteScreen {
        return attachScreen(FleetFiveEnRouteView(context))
    }

    override fun createEnRouteScreenV2(): FleetFiveEnRouteScreenV2 {
        return attachScreen(FleetFiveEnRouteViewV2(context))
    }

    override fun createItineraryScreen(): FleetFiveItineraryScreen {
        return attachScreen(FleetFiveItineraryView(context))
    }

    override fun createWorksheetOverviewScreen(worksheetVersion: BottomSheetBehaviorVersion): FleetFiveWorksheetOverviewScreen {
        // Only the V2 sheet behaviour starts with the overview visible; the other versions start
        // hidden.
        return attachScreen(FleetFiveWorksheetOverviewView(context, worksheetVersion = worksheetVersion), shouldStartVisible = worksheetVersion == BottomSheetBehaviorVersion.V2)
    }

    override fun createWorksheetOrderDetails(): FleetFiveWorksheetOrderDetailsScreen {
        return attachScreen(FleetFiveWorksheetOrderDetailsView(context))
    }

    override fun createWorksheetOrderDetailsV2(): FleetFiveWorksheetOrderDetailsScreenV2 {
        return attachScreen(FleetFiveWorksheetOrderDetailsViewV2(context))
    }

    override fun createWorksheetPackageCountScreen(): FleetFiveWorksheetPackageCountScreen {
        return attachScreen(FleetFiveWorksheetPackageCountView(context))
    }

    override fun createWorksheetPackageInfoScreen(): FleetFiveWorksheetPackageInfoScreen {
        return attachScreen(FleetFiveWorksheetPackageInfoView(context))
    }

    override fun createUnavailableItemCountScreen(counter: UnavailableItemCounter): FleetFiveUnavailableItemCountScreen {
        // The counter goes into the view's constructor, so a screen serves a single counter; a new
        // counter needs a new screen.
        return attachScreen(FleetFiveUnavailableItemCountView(context, counter = counter))
    }

    override fun createUnavailableItemResolutionScreen(option: UnavailableItemOption): FleetFiveUnavailableItemResolutionScreen {
        return attachScreen(FleetFiveUnavailableItemResolutionView(context, option = option))
    }

    override fun createCNAEnRouteScreen(): FleetFiveCNAEnRouteScreen {
        return attachScreen(FleetFiveCNAEnRouteView(context))
    }

    override fun createCNAWorksheetScreen(): FleetFiveCNAWorksheetScreen {
        return attachScreen(FleetFiveCNAWorksheetView(context))
    }

    override fun createUndeliverableWorksheetScreenV2(): FleetFiveUndeliverableWorksheetScreenV2 {
        return attachScreen(FleetFiveUndeliverableWorksheetViewV2(context))
    }

    override fun createHelpOptionsSheetScreen(): FleetFiveHelpOptionsSheetScreen {
        return attachScreen(FleetFiveHelpOptionsSheetView(context))
    }

    override fun createContactCustomerScreen(): FleetFiveContactCustomerScreen {
        return attachScreen(FleetFiveContactCustomerView(context))
    }

    override fun createSignatureScreen(): SignatureScreen {
        return attachScreen(SignatureView(context))
    }

    override fun createDeliveryTransitionScreen(): DeliveryTransitionScreen {
        return attachScreen(DeliveryTransitionView(context))
    }

    override fun createWorksheetBarcodeScanScreen(): FleetFiveWorksheetBarcodeScanScreen {
        return attachScreen(FleetFiveWorksheetBarcodeScanView(context))
    }

    /**
     * Screens made by attachScreen are Views, so the cast holds for them. Removing the view also
     * drops its constraints from the root layout.
     */
    override fun destroyScreen(screen: FleetFiveHomeStateScreen) {
        findViewById<ConstraintLayout>(R.id.root_layout).removeView(screen as View?)
    }

    /**
     * Helper that attaches a view hierarchy to the root view of the layout, applies constraints to it, and returns it.
     * @param toAttach View to attach to the root of the layout.
     *
     * By default, view will be attached to the root with 0 width and height, as well as all four anchors tied to 0.
     *
     * @param shouldStartVisible Whether the view should start visible, defaults to false
     * @param shouldAttachOverEverything Whether the view goes on top of all children instead of below the chevron, defaults to false
     *
     * @return The provided view.
     */
    private fun <T : View> attachScreen(toAttach: T, shouldStartVisible: Boolean = false, shouldAttachOverEverything: Boolean = false): T {
        // New screens start GONE, so they take no space and stay hidden until shown, unless the
        // caller asks otherwise.
        toAttach.visibility = if (shouldStartVisible) View.VISIBLE else View.GONE
        // ConstraintSet stores constraints by view id, so a freshly built view needs a unique id
        // before it can be constrained.
        toAttach.id = View.generateViewId()

        if (shouldAttachOverEverything) {
            findViewById<ConstraintLayout>(R.id.root_layout)
                .addView(toAttach)
        } else {
            // Adding at the chevron's child index inserts the view just before the chevron in
            // drawing order, so the chevron stays on top. For example, with the chevron at index
            // 7, the new view goes in at 7 and the chevron moves to 8.
            findViewById<ConstraintLayout>(R.id.root_layout)
                .addView(toAttach, findViewById<ConstraintLayout>(R.id.root_layout).indexOfChild(findViewById<ImageView>(R.id.chevron_icon)))
        }

        val constraints = ConstraintSet().apply {
            // Cloning first copies the constraints of every existing child, so applyTo keeps the
            // rest of the layout as it is.
            clone(findViewById<ConstraintLayout>(R.id.root_layout))

            // A size of 0 means match-constraint. With the four connections to the parent below,
            // the view fills the whole root layout.
            constrainHeight(toAttach.id, 0)
            constrainWidth(toAttach.id, 0)

            // Id 0 is ConstraintSet.PARENT_ID, so each side is tied to the same side of the root.
            connect(toAttach.id, ConstraintSet.TOP, 0, ConstraintSet.TOP)
            connect(toAttach.id, ConstraintSet.BOTTOM, 0, ConstraintSet.BOTTOM)
            connect(toAttach.id, ConstraintSet.START, 0, ConstraintSet.START)
            connect(toAttach.id, ConstraintSet.END, 0, ConstraintSet.END)
        }

        constraints.applyTo(findViewById<ConstraintLayout>(R.id.root_layout))
        return toAttach
    }

    /**
     * Adds the fragment by tag with no container view. The commit is queued and runs
     * asynchronously. The listener receives an Int from the fragment's submit action.
     */
    override fun showThrottleUi(
        title: String,
        disabledBottomButtonText: String,
        items: List<ThrottleDeliverySupportItemFragment.ThrottleItem>,
        listener: (Int) -> Unit
    ) {
        ThrottleDeliverySupportItemFragment().apply {
            this.setTitle(title)
            this.setDisabledBottomButtonText(disabledBottomButtonText)
            this.setDeliverySupportItems(items)
            this.setOnSubmitClickListener(listener)

            supportFragmentManager.beginTransaction().add(this, ThrottleDeliverySupportItemFragment.TAG).commit()
        }
    }

    /**
     * Like mapLoadedObservable, this requires mapControlsScreen to have created the subscription,
     * or the !! throws.
     */
    override val googleDirectionsUpdateSubscription: Subscription
        get() = mapControlsScreen.googleDirectionsUpdateSubscription!!

    /**
     * Uses the top bar's bottom edge, in root-layout pixels, as the map's top padding. For
     * example, a bar ending at 168 px gives Padding(top = 168). Before the first layout pass the
     * bottom is 0.
     */
    override val homeMapPadding: Padding get() {
        val topPadding = findViewById<ConstraintLayout>(R.id.waypoint_top_bar).bottom
        return Padding(top = topPadding)
    }

    /**
     * Moves the two controls in opposite directions, in proportion to the offset. At offset 0.5, a
     * 120 px recenter button moves down 60 px and a 200 px top bar moves up 100 px.
     */
    override fun animateUIControlsOnWorksheetSlideup(slideUpOffset: Float) {
        findViewById<ImageView>(R.id.recenter_map).translationY = slideUpOffset * (findViewById<ImageView>(R.id.recenter_map).height)
        findViewById<ViewGroup>(R.id.waypoint_top_bar).translationY = -slideUpOffset * (findViewById<ViewGroup>(R.id.waypoint_top_bar).height)
    }

    /**
     * Moves the bar back to translationY 0 over 500 ms and fades it in over 200 ms, so it is fully
     * opaque before the slide ends. The set's interpolator applies to both children.
     */
    override fun showTopBarButtons() {
        topBarAnimator?.cancel()

        val animatorSet = AnimatorSet().apply {
            interpolator = defaultInterpolator()

            val translation = findViewById<ConstraintLayout>(R.id.waypoint_top_bar).createObjectAnimator(
                "translationY",
                0.0f
            ).apply {
                duration = TOP_BAR_TRANSLATION_ANIMATION_DURATION_IN_MS
            }

            val alpha = findViewById<ConstraintLayout>(R.id.waypoint_top_bar).createObjectAnimator(
                "alpha",
                1.0f
            ).apply {
                duration = TOP_BAR_ALPHA_ANIMATION_DURATION_IN_MS
            }

            playTogether(translation, alpha)
            start()
        }

        topBarAnimator = animatorSet
    }

    /**
     * The reverse of showTopBarButtons: slides the bar up by topBarTranslationAnimationDistance
     * and fades it to fully transparent.
     */
    override fun hideTopBarButtons() {
        topBarAnimator?.cancel()

        val animatorSet = AnimatorSet().apply {
            interpolator = defaultInterpolator()

            val translation = findViewById<ConstraintLayout>(R.id.waypoint_top_bar).createObjectAnimator(
                "translationY",
                -topBarTranslationAnimationDistance
            ).apply {
                duration = TOP_BAR_TRANSLATION_ANIMATION_DURATION_IN_MS
            }

            val alpha = findViewById<ConstraintLayout>(R.id.waypoint_top_bar).createObjectAnimator(
                "alpha",
                0.0f
            ).apply {
                duration = TOP_BAR_ALPHA_ANIMATION_DURATION_IN_MS
            }

            playTogether(translation, alpha)
            start()
        }

        topBarAnimator = animatorSet
    }

    override fun addToPendingPayout(payout: Payout) {
        // Forwards the payout to the presenter, which decides when the banner shows through
        // showPayoutCard.
        presenter.addToPendingPayout(payout)
    }

    /**
     * Can be called more than once without harm. It stops the timer and hides the banner. It also
     * restores the alpha the swipe may have faded, and removes the swipe behaviour so a hidden
     * card cannot be dragged.
     */
    override fun dismissPayout() {
        payoutTimerSubscription?.unsubscribe()
        payoutTimerSubscription = null
        findViewById<CoordinatorLayout>(R.id.payout_banner).visibility = View.GONE
        findViewById<CardView>(R.id.payout_card).alpha = 1f
        (findViewById<CardView>(R.id.payout_card).layoutParams as CoordinatorLayout.LayoutParams).behavior = null
    }

    @SuppressLint("RxSubscribeOnError")
    override fun showPayoutCard(message: String, playSound: Boolean) {
        logV("showPayoutCard")
        findViewById<TextView>(R.id.payout_text).text = message
        if (playSound) {
            mediaPlayer.playPayoutSound(this)
        }
        findViewById<TextView>(R.id.payout_emoji).text = PAYOUT_EMOJI
        findViewById<CoordinatorLayout>(R.id.payout_banner).visibility = View.VISIBLE
        // The duration is converted to whole seconds (5). observeOn moves the callback to the main
        // thread, because Observable.timer fires on a background scheduler.
        payoutTimerSubscription = Observable.timer(
            PAYOUT_BANNER_DISMISS_DELAY.to(TimeUnit.Seconds).toLong(),
            java.util.concurrent.TimeUnit.SECONDS
        ).observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                dismissPayout()
                presenter.onPayoutDismissed()
            }
        val onDismiss: () -> Unit = {
            dismissPayout()
            presenter.onPayoutDismissed()
        }
        (findViewById<CardView>(R.id.payout_card).layoutParams as CoordinatorLayout.LayoutParams).behavior =
            createSwipeDismissBehavior(onDismiss)
    }

    /**
     * Allows only start-to-end swipes. The listener runs onDismiss after the card has been swiped
     * away, and drag-state changes are ignored.
     */
    private fun createSwipeDismissBehavior(onDismiss: () -> Unit): SwipeDismissBehavior<CardView> {
        val behavior = SwipeDismissBehavior<CardView>()
        behavior.setSwipeDirection(SwipeDismissBehavior.SWIPE_DIRECTION_START_TO_END)
        behavior.setListener(object : SwipeDismissBehavior.OnDismissListener {
            override fun onDismiss(view: View) = onDismiss()

            override fun onDragStateChanged(state: Int) {
                // Not used at this time.
            }
        })
        return behavior
    }

    override fun gotoDashboardScreen() {
        logRemote("go to dashboard screen")
        // navigator and particule (in the next method) come from BaseFleetActivity.
        navigator.showDashboardScreen(this)
    }

    override fun gotoShareReferralScreen() {
        logRemote("go to share referral screen")
        particule.logHomeScreenFriendReferralsViewDetailsButtonTapped()
        navigator.showShareReferralScreen()
    }

    override fun showMaterialErrorDialog(errorTitle: String?, errorBody: String) {
        // Shows nothing once the activity is finishing, so no dialog opens over an activity being
        // torn down.
        if (isFinishing) {
            return
        }

        materialAlertDialog
            .setTitleText(errorTitle)
            .setBodyText(errorBody)
            .setButton1(resources.getString(R.string.account_okay), null)
            .show()
    }

    override fun showMaterialErrorDialog(container: MessageContainer) {
        materialAlertDialog.showGenericErrorDialog(container)
    }

    override fun showMaterialErrorDialog(
        container: MessageContainer,
        listener: (String) -> Unit
    ) {
        // Passes a callback that receives a String from the dialog.
        materialAlertDialog.showDialog(activity, container, listener)
    }

    /**
     * Records that GPS has reported and updates the spoof manager's mock-provider flag before
     * emitting. Subscribers therefore see the location only after the spoof state is current.
     */
    override fun onLocationChanged(location: Location) {
        gpsLocationProvided = true
        locationSpoofManager.setHasSpoofedLocation(location.isFromMockProvider)
        locationUpdateSubject.onNext(location)
    }

    override fun showLoadingView() {
        fullscreenLoadingDialog.show(this)
    }

    override fun hideLoadingView() {
        fullscreenLoadingDialog.dismiss()
    }

    /**
     * Any presenter that asks gets the answer from isActivityValid, inherited from
     * BaseFleetActivity.
     */
    override fun shouldDisplay(): Boolean = isActivityValid()

    override fun showActiveIncentiveButton(incentive: FleetApiIncentives.Incentive) {
        // Only the first condition of the first goal is shown
        val goal = incentive.goalsList.firstOrNull()
        // A goal with no conditions, or an incentive with no goals, falls through to the name-only
        // branch below.
        val condition = if (goal != null) {
            goal.conditionsList.firstOrNull()
        } else null

        if (condition != null) {
            val target = condition.target
            // Progress is clamped to the target. With progress 7 and target 5, the bar shows 5 of
            // 5 and the label shows 5 and 5.
            val progress = Math.min(condition.progress, condition.target)
            findViewById<ProgressBar>(R.id.incentive_progress).max = target
            findViewById<ProgressBar>(R.id.incentive_progress).progress = progress
            findViewById<TextView>(R.id.incentive_text).text = resources.getString(R.string.incentive_progress_button, progress, target)
        } else {
            findViewById<TextView>(R.id.incentive_text).text = incentive.name
        }
        // glyph is an extension on the incentive that maps it to a drawable resource.
        findViewById<AppCompatImageView>(R.id.incentive_icon).setImageResource(incentive.glyph)

        findViewById<ConstraintLayout>(R.id.incentive_active).visibility = View.VISIBLE
    }

    override fun hideActiveIncentiveButton() {
        findViewById<ConstraintLayout>(R.id.incentive_active).visibility = View.GONE
    }

    /**
     * Debounced, so rapid repeated taps yield fewer events.
     */
    override fun activeIncentiveButtonClicks(): Observable<Unit> = findViewById<ConstraintLayout>(R.id.incentive_active).debouncedClicks()

    override fun updateReferralButton() {
        findViewById<SimpleDraweeView>(R.id.referral_button).visibility = if (canShowReferralUI()) View.VISIBLE else View.GONE
    }

    /**
     * The referral button and tooltip require a cached referral code, and are hidden while the
     * courier is accepting jobs or has work.
     */
    private fun canShowReferralUI() = (accountDao.cachedCourierReferralCode != null)
        && !(waypointDao.isAcceptingJobs() || waypointDao.hasWork())

    override fun updateTertiaryButton() {
        // Shown only while waypointDao reports work in progress.
        findViewById<SimpleDraweeView>(R.id.tertiary_button).visibility = if (waypointDao.hasWork()) View.VISIBLE else View.GONE
    }

    override fun showCompletionViewFromRect(rect: Rect, backgroundColor: Int, title: String, message: String): Observable<Unit> {
        // Reuses the current completion view, or builds one attached on top of every other child
        // and already visible, including the chevron. apply returns the view itself, not
        // attachScreen's result.
        completionView = (completionView ?: FleetFiveWaypointCompletionView(context)
            .apply { attachScreen(this, shouldStartVisible = true, shouldAttachOverEverything = true) })

        completionView?.update(backgroundColor, title, message)

        // completionView was assigned just above, so the !! holds unless showFromRect itself
        // returns null.
        return completionView?.showFromRect(rect)!!
    }

    /**
     * When a view exists and hide returns an animation, this method subscribes so the view is
     * removed and the field cleared once it emits. It then returns the same observable to the
     * caller. Otherwise it returns an observable that emits a single null item at once, so callers
     * can chain the same way.
     */
    override fun hideCompletionView(): Observable<Unit> {
        completionView?.let {
            it.hide()?.let { animation ->
                animationSubscriptions.add(animation.errorlessSubscribe {
                    findViewById<ConstraintLayout>(R.id.root_layout).removeView(completionView)
                    completionView = null
                })
                return animation
            }
        }

        // No completion view to hide
        return Observable.just(null)
    }

    /**
     * Same flow as hideCompletionView, except the view shrinks toward rect, optionally tinted
     * rectColor, before it is removed.
     */
    override fun hideCompletionViewToRect(rect: Rect, rectColor: Int?): Observable<Unit> {
        completionView?.let {
            it.hideToRect(rect, rectColor)?.let { animation ->
                animationSubscriptions.add(animation.errorlessSubscribe {
                    findViewById<ConstraintLayout>(R.id.root_layout).removeView(completionView)
                    completionView = null
                })
                return animation
            }
        }

        return Observable.just(null)
    }

    override fun showRecenterMapIcon(show: Boolean) {
        findViewById<ImageView>(R.id.recenter_map).visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * The new bottom margin is the caller's padding plus a fixed dimension. For example, 300 px
     * plus 48 px gives 348 px. Reassigning layoutParams makes the view request a new layout.
     */
    override fun positionRecenterMapIconFromBottom(bottomPadding: Int) {
        findViewById<ImageView>(R.id.recenter_map).apply {
            val params = layoutParams as ViewGroup.MarginLayoutParams
            params.bottomMargin = bottomPadding + this@HomeActivity.context.dimenInt(R.dimen.fleet_five_recenter_button_bottom_margin)
            layoutParams = params
        }
    }

    override fun showReferralTooltip(show: Boolean, text: String) {
        // Hides the tooltip when asked to, when referral UI is not allowed, or when the text is
        // blank. Cancelling the animator also makes its listener dismiss the tooltip.
        if (!show || !canShowReferralUI() || text.isBlank()) {
            tooltipAnimator?.cancel()
            tooltipView?.visibility = View.GONE
            return
        }

        tooltipContentTextView.text = text

        // Deferred to a later main-thread message. The anchor and root are read after the current
        // message ends, not in the middle of it.
        handler.post {
            tooltipView = TooltipView.showAtView(
                activity,
                findViewById<SimpleDraweeView>(R.id.referral_button),
                findViewById<ConstraintLayout>(R.id.root_layout),
                tooltipContentView,
                TooltipView.PointerBias.RIGHT,
                18.0F,
                TooltipView.PointerDirection.TOP,
                10.0F
            )
            // The tooltip starts transparent and visible, so the bounce animation fades it in
            // without a flash at full opacity.
            tooltipView?.alpha = 0.0f
            tooltipView?.visibility = View.VISIBLE

            val bounceAnimator = AnimatorInflater.loadAnimator(activity, R.animator.bounce)
            val fadeOutAnimator = AnimatorInflater.loadAnimator(activity, R.animator.fadeout)
            // Waits 1000 ms, bounces, then fades out. setTarget points both inflated animators at
            // the tooltip.
            tooltipAnimator = AnimatorSet().apply {
                playSequentially(bounceAnimator, fadeOutAnimator)
                setTarget(tooltipView)
                startDelay = ANIMATION_TOOLTIP_START_DELAY_MS
                start()
            }
            // Both a normal end and a cancel dismiss the tooltip, so it never stays on screen
            // after its animation stops.
            tooltipAnimator?.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    tooltipView?.dismiss()
                }

                override fun onAnimationCancel(animation: Animator) {
                    tooltipView?.dismiss()
                }
            })
        }
    }

    /**
     * Cancelling first stops a running animation from moving the chevron after this jump.
     * Translation is measured from the layout position: for point (500, 800) with left 40 and top
     * 60, the chevron is translated by (460, 740).
     */
    override fun showChevronAt(point: Point) {
        // Cancel any pending animations
        chevronAnimator?.cancel()
        chevronAnimator = null

        findViewById<ImageView>(R.id.chevron_icon).apply {
            translationX = (point.x - left).toFloat()
            translationY = (point.y - top).toFloat()
            visibility = View.VISIBLE
        }
    }

    /**
     * Animates only when the chevron is already visible. Otherwise chevronAnimator becomes null
     * and onComplete is not called. onComplete runs only on a normal end, not on cancel.
     */
    override fun animateChevronTo(point: Point, onComplete: (() -> Unit)?) {
        // Cancel any pending animations
        chevronAnimator?.cancel()

        chevronAnimator = if (findViewById<ImageView>(R.id.chevron_icon).visibility == View.VISIBLE) {
            AnimatorSet().apply {
                // The targets use the same offset rule as showChevronAt, point minus the view's
                // layout left and top.
                playTogether(
                    findViewById<ImageView>(R.id.chevron_icon).createObjectAnimator(
                        "translationX",
                        (point.x - findViewById<ImageView>(R.id.chevron_icon).left).toFloat()
                    ),
                    findViewById<ImageView>(R.id.chevron_icon).createObjectAnimator(
                        "translationY",
                        (point.y - findViewById<ImageView>(R.id.chevron_icon).top).toFloat()
                    )
                )

                interpolator = defaultInterpolator()
                duration = CHEVRON_TRANSLATION_ANIMATION_DURATION_IN_MS

                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationRepeat(animation: Animator) {
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        chevronAnimator = null
                        onComplete?.invoke()
                    }

                    override fun onAnimationCancel(animation: Animator) {
                    }

                    override fun onAnimationStart(animation: Animator) {
                    }
                })

                // start is posted to the chevron's queue, so the set runs on a later main-thread
                // message. chevronAnimator already holds the set, so a cancel arriving before then
                // still reaches it.
                findViewById<ImageView>(R.id.chevron_icon).post { start() }
            }
        } else {
            null
        }
    }

    /**
     * INVISIBLE keeps the chevron in the layout and in the child order, which attachScreen uses to
     * place new screens beneath it. Translation is reset to the layout position.
     */
    override fun hideChevron() {
        chevronAnimator?.cancel()
        chevronAnimator = null

        findViewById<ImageView>(R.id.chevron_icon).apply {
            visibility = View.INVISIBLE
            translationX = 0f
            translationY = 0f
        }
    }

    /**
     * The two deeplink constants are public so intents can carry them as actions, and
     * handleDeeplink matches on them. The durations are milliseconds.
     */
    companion object {
        const val ACTION_DEEPLINK_PLOS_HELP_MENU: String = "deeplink_plos_help_menu"
        const val ACTION_DEEPLINK_GO_ONLINE: String = "deeplink_go_online"
        private const val ANIMATION_TOOLTIP_START_DELAY_MS: Long = 1000
        private const val CHEVRON_TRANSLATION_ANIMATION_DURATION_IN_MS: Long = 500
        private const val TOP_BAR_ALPHA_ANIMATION_DURATION_IN_MS: Long = 200
        private const val TOP_BAR_TRANSLATION_ANIMATION_DURATION_IN_MS: Long = 500
        /**
         * A unit-bearing duration that showPayoutCard converts to whole seconds for the timer.
         */
        private val PAYOUT_BANNER_DISMISS_DELAY = 5.seconds
        const val PAYOUT_EMOJI: String = "\uD83D\uDCB0"
    }
}
