/*
 * Presents the routing stage of the home screen: an en-route panel showing the address, name,
 * directions button and action button, plus a waypoint marker and route drawn on the map. create
 * builds and shows the panel. resume ties courier updates, location updates, deadline state and
 * button taps to onResumeCompositeSubscription. A courier update replaces the current waypoint and
 * refreshes the UI. Map drawing waits until the screen's map-loaded signal has set mapReady.
 * Deadline state feeds the ETA text, the marker's info window and the route colour, and each map
 * redraw publishes the combined padding through bottomPaddingSubject.
 */
package com.jalnolin.android.courier.waypoint.presenter

import android.annotation.SuppressLint
import android.graphics.Point
import android.location.Location
import com.jalnolin.android.courier.MainThreadScheduler
import com.jalnolin.android.courier.R
import com.jalnolin.android.courier.analytics.Particule
import com.jalnolin.android.courier.experiments.ExperimentArrivalDeadline
import com.jalnolin.android.courier.job.WaypointDao
import com.jalnolin.android.courier.logging.logRemoteDevEvent
import com.jalnolin.android.courier.logging.logRemoteNonFatal
import com.jalnolin.android.courier.logging.logV
import com.jalnolin.android.courier.manager.RequirementsManager
import com.jalnolin.android.courier.manager.toWorkWrapper
import com.jalnolin.android.courier.mapapp.MapAppManager
import com.jalnolin.android.courier.model.Courier
import com.jalnolin.android.courier.model.Padding
import com.jalnolin.android.courier.model.capabilities.Vehicle
import com.jalnolin.android.courier.persistence.PMCWaypointSharedPreferences
import com.jalnolin.android.courier.retrofit.NetworkErrorHandler
import com.jalnolin.android.courier.utils.GoogleDao
import com.jalnolin.android.courier.utils.LocationUtil
import com.jalnolin.android.courier.utils.SystemDao
import com.jalnolin.android.courier.utils.UserSubjectUtil
import com.jalnolin.android.courier.view.MaterialAlertDialog
import com.jalnolin.android.courier.waypoint.ActivityScopeLocationProvider
import com.jalnolin.android.courier.waypoint.WaypointDeadlineManager
import com.jalnolin.android.courier.waypoint.WaypointDeadlineState
import com.jalnolin.android.courier.waypoint.activity.HomeActivity
import com.jalnolin.android.courier.waypoint.ext.getBuyerDefaultTextOrNull
import com.jalnolin.android.courier.waypoint.ext.createPmcLatLng
import com.jalnolin.android.courier.waypoint.ext.getDeadlineUTCStringOrNull
import com.jalnolin.android.courier.waypoint.ext.getDeliveryUuidList
import com.jalnolin.android.courier.waypoint.ext.errorlessSubscribe
import com.jalnolin.android.courier.waypoint.ext.getFirstUri
import com.jalnolin.android.courier.waypoint.ext.getLocaleAwareFormattedTime
import com.jalnolin.android.courier.waypoint.ext.buyerOver18Required
import com.jalnolin.android.courier.waypoint.ext.buyerOver21Required
import com.jalnolin.android.courier.waypoint.ext.waypointKind
import com.jalnolin.android.courier.waypoint.screen.FleetFiveEnRouteScreenV2
import com.jalnolin.android.courier.waypoint.screen.HomeScreen
import com.jalnolin.android.courier.waypoint.screen.MapControlsScreen
import com.jalnolin.android.courier.waypoint.screen.MapUtil
import com.jalnolin.android.courier.waypoint.screen.RoutingScreen
import messages.fleet.Fleet
import rx.Observable
import rx.Scheduler
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.subjects.PublishSubject

/**
 * Responsible for showing the necessary info for courier to start routing.
 * This information includes maps and directions and whatever other routing related information.
 * @param bottomPaddingSubject the bottom padding subject
 * @param waypoint the current waypoint that the courier is on
 */
class RoutingPresenter(
    var waypoint: Fleet.Waypoint,
    private val courierProvider: () -> Courier,
    private val vehicleProvider: () -> Vehicle?,
    private val courierUpdateObservable: Observable<Courier>,
    private val bottomPaddingSubject: PublishSubject<BottomPaddingUpdate>,
    activity: HomeActivity) : HomeStatePresenter(activity), ChevronPresenter {

  /**
   * Set from outside after construction. Every lateinit field here must be assigned before create
   * or resume runs, or the first read throws UninitializedPropertyAccessException.
   */
  lateinit var locationProvider: ActivityScopeLocationProvider
  lateinit var googleDao: GoogleDao
  lateinit var waypointDao: WaypointDao
  @MainThreadScheduler lateinit var mainThreadScheduler: Scheduler
  lateinit var userSubjectUtil: UserSubjectUtil
  lateinit var requirementsManager: RequirementsManager
  lateinit var materialAlertDialog: MaterialAlertDialog
  lateinit var experimentArrivalDeadline: ExperimentArrivalDeadline
  lateinit var screen: RoutingScreen
  lateinit var homeScreen: HomeScreen
  lateinit var mapControlsScreen: MapControlsScreen
  lateinit var particule: Particule
  lateinit var locationUtil: LocationUtil
  lateinit var sharedPreferences: PMCWaypointSharedPreferences
  lateinit var systemDao: SystemDao
  lateinit var mapAppManager: MapAppManager
  lateinit var networkErrorHandler: NetworkErrorHandler

  /**
   * The last courier accepted by updateCourier. It lets repeated equal couriers be skipped, and it
   * is read when logging the open-map-app tap.
   */
  private var courier: Courier? = null
  /**
   * Handed to the panel in updateEnRoute and consumed in resume to launch navigation.
   */
  private val enRouteDirectionsButtonTapSubject = PublishSubject.create<Unit>()
  private val enRouteActionButtonTapSubject = PublishSubject.create<Unit>()
  /**
   * Built from enRouteActionButtonTapSubject in init. When a subscriber cannot keep up, taps are
   * dropped rather than buffered.
   */
  val beginWorksheetButtonTapObservable: Observable<Unit>
  private var stops: Int = 0
  private var waypointDeadlineManager: WaypointDeadlineManager? = null
  private var waypointDeadlineState: WaypointDeadlineState? = null
  /**
   * True when the latest courier had no first waypoint. updateCourier then returns before touching
   * the UI, so the previous waypoint stays on screen.
   */
  private var isWaypointStale: Boolean = false
  private var bearing: Float = 0F
  private var lastLocation: Location? = null
  private var isEnRouteShowing: Boolean = false
  /**
   * Gates updateMapUi. It is set only by the map-loaded subscription and cleared in destroy.
   */
  private var mapReady: Boolean = false
  /**
   * Kept so that an unfinished wait for the map can be cancelled when a newer courier arrives.
   */
  private var mapLoadedSubscription: Subscription? = null

  /**
   * Created in create. Any method that uses it before create has run throws.
   */
  private lateinit var enRouteScreen: FleetFiveEnRouteScreenV2

  init {
    beginWorksheetButtonTapObservable = enRouteActionButtonTapSubject.onBackpressureDrop()
  }

  override fun create() {
    super.create()
    // The panel must exist before updateEnRoute fills it. showEnRoute then sets isEnRouteShowing,
    // so later map redraws include the info window.
    enRouteScreen = homeScreen.createEnRouteScreenV2()
    updateEnRoute()
    showEnRoute()
  }

  override fun resume() {
    super.resume()
    // Applies the courier current at resume time before the update stream is subscribed.
    // updateCourier ignores a null courier or one equal to the stored courier.
    updateCourier(courierProvider())

    // Create deadline manager
    WaypointDeadlineManager(
            waypoint,
            onResumeCompositeSubscription,
            googleDao,
            waypointDao,
            userSubjectUtil,
            mainThreadScheduler,
            experimentArrivalDeadline,
            particule,
            activity,
            requirementsManager
    ).let { waypointDeadlineManager ->
      val waypointDeadlineSubscription =
              waypointDeadlineManager.waypointDeadlineStateSubject
                      .observeOn(mainThreadScheduler)
                      .onBackpressureLatest()
                      .errorlessSubscribe { waypointDeadlineState ->
                        this.waypointDeadlineState = waypointDeadlineState
                        // Redraws the panel and map first, so the marker colour and info window
                        // reflect the new deadline state before the ETA text changes.
                        updateAllUi()
                        // An imminent deadline stops the ETA animation. Otherwise a non-null
                        // durationMinutes, such as 12, is formatted into
                        // fleet_five_en_route_duration as the panel's ETA.
                        if (waypointDeadlineState.isImminent) {
                          // Distance no longer updating so disable animating text
                          enRouteScreen.disableNavigateEtaAnimation()
                        } else {
                          waypointDeadlineState.durationMinutes?.let { duration ->
                            enRouteScreen.eta = activity.getString(R.string.fleet_five_en_route_duration, duration)
                          }
                        }
                      }
      // Adding the subscription to the composite limits its lifetime to the current resume.
      onResumeCompositeSubscription.add(waypointDeadlineSubscription)
      // Stored so that updateWaypoint can point the manager at a new waypoint.
      this.waypointDeadlineManager = waypointDeadlineManager
    }

    // first() throws NoSuchElementException if the waypoint has no work items.
    val firstWork = waypoint.workList.first()
    particule.logHomeScreenHomeScreenViewViewed(waypoint.kind.name,
        firstWork.requiresIdVerification,
        firstWork.buyerOver18Required, firstWork.buyerOver21Required, firstWork.requiresSignature)

    //Logic when the courier updates
    courierUpdateObservable
        .observeOn(mainThreadScheduler)
        .subscribe(
            { courier ->
              homeScreen.updateTertiaryButton()
              // Runs after the tertiary button refresh. Errors on this stream are only reported as
              // a remote dev event.
              updateCourier(courier)
            },
            {e -> logRemoteDevEvent(
                "Routing_Presenter_Courier_Update_Error",
                mapOf(
                    "Error_Message" to e.message.toString()
                )
            )
            }
        )
        .let { onResumeCompositeSubscription.add(it) }

    //Logic when the location provider updates
    onResumeCompositeSubscription.add(getLocationUpdateSubscription())

    //On directions button tap, launch the navigation app of choice
    onResumeCompositeSubscription.add(screen.googleDirectionsUpdateSubscription)
    // Each directions tap is logged and then opens a navigation app for the waypoint metadata.
    // When vehicleProvider returns null, Vehicle.CAR is used.
    enRouteDirectionsButtonTapSubject
        .onBackpressureDrop()
        .errorlessSubscribe {
          logNavigateButtonTapped()
          val metaData: Fleet.WaypointInfo = waypoint.metadata
          val vehicle: Vehicle? = vehicleProvider.invoke()
          val vehicleType = vehicle ?: Vehicle.CAR
          mapAppManager.determineAndLaunchNavigationApp(activity, materialAlertDialog, metaData, vehicleType)
        }
        .let { onResumeCompositeSubscription.add(it) }

    //Notify analytics when the courier taps on begin
    onResumeCompositeSubscription.add(
        beginWorksheetButtonTapObservable.errorlessSubscribe { logViewDetailsTapped() })
  }

  /**
   * Method to show the en-route dialog box
   */
  fun showEnRoute() {
    // The flag is set before updateMapUi, so the redraw includes the deadline info window.
    enRouteScreen.show()
    isEnRouteShowing = true
    updateMapUi()
  }

  /**
   * Method to hide the en-route dialog box
   */
  fun hideEnRoute() {
    // With the flag cleared, the redraw shows the marker without an info window or a late colour.
    enRouteScreen.hide()
    isEnRouteShowing = false
    updateMapUi()
  }

  //Point at which to display the chevron on the dialog box
  override val chevronPoint: Point get() {
    // The chevron is anchored at the top-left corner of the panel's chevron rect. For example,
    // left 40 and top 300 give Point(40, 300).
    val chevronRect = enRouteScreen.chevronRect
    return Point(chevronRect.left, chevronRect.top)
  }

  override fun showChevron() {
    enRouteScreen.showChevron()
  }

  override fun hideChevron() {
    enRouteScreen.hideChevron()
  }

  private fun updateEnRoute() {
    // An empty street address list is reported as a non-fatal error, and the panel receives a null
    // address instead of the call crashing.
    val streetAddress: String? = try {
      waypoint.metadata.streetAddressList.first()
    } catch (e: NoSuchElementException) {
      logRemoteNonFatal(e)
      null
    }
    enRouteScreen.update(enRouteDirectionsButtonTapSubject,
        streetAddress,
        waypoint.metadata.displayName,
        enRouteActionButtonTapSubject,
        waypoint.waypointKind)
  }

  /**
   * The analytics type is PICKUP only for pickup waypoints. Every other kind is reported as
   * DROPOFF.
   */
  private fun logViewDetailsTapped() {
    logEvent { waypointUuid, orderUuids, worksheetCount, requirementsMetCount ->
      particule.logRoutePickupDetailsTapped(
          waypointUuid, orderUuids, worksheetCount, requirementsMetCount, waypoint.getDeadlineUTCStringOrNull(),
          when (waypoint.waypointKind) {
            WaypointKind.PICKUP -> Particule.RouteEvent.PickupDetailsTappedProperties.WaypointType.PICKUP
            else -> Particule.RouteEvent.PickupDetailsTappedProperties.WaypointType.DROPOFF
          }
      )
    }
  }

  /**
   * The route-navigate event is always logged. The open-map-app event is logged only once a
   * courier has been received, and it uses the first work item.
   */
  private fun logNavigateButtonTapped() {
    logEvent { waypointUuid, orderUuids, worksheetCount, requirementsMetCount ->
      particule.logRouteButtonNavigateTapped(
          waypointUuid, orderUuids, worksheetCount, requirementsMetCount,
          waypoint.getDeadlineUTCStringOrNull(), Particule.RouteEvent.ButtonNavigateTappedProperties.Source.ROUTE
      )
    }
    waypoint.workList.first().let { work ->
      courier?.let {
        mParticle.logHomeScreenOpenMapAppButtonTapped(
            work.deliveryUuid,
            work.requiresPayment,
            work.requiresOrdering,
            it.waypointStops,
            waypoint.kind.name
        )
      }
    }
  }

  /**
   * Supplies the waypoint uuid, the delivery uuid list, workCount and the number of work items
   * whose requirements are met. For example, three items with two satisfied give 3 and 2.
   */
  private fun logEvent(logFunction: (String, String, Int, Int) -> Unit) {
    logFunction(
        waypoint.uuid,
        waypoint.getDeliveryUuidList(),
        waypoint.workCount,
        waypoint.workList.count { work ->
          requirementsManager.areRequirementsMet(work.toWorkWrapper(waypoint, waypointDao))
        }
    )
  }

  override fun destroy() {
    super.destroy()

    homeScreen.destroyScreen(enRouteScreen)
    // Cleared so that a later presenter cycle waits for a fresh map-loaded signal before drawing.
    mapReady = false
  }

  override fun getPadding(): Padding {
    // The same sum that updateMapUi publishes: the home map padding plus the en-route panel's
    // padding.
    return homeScreen.homeMapPadding + enRouteScreen.padding
  }

  //To update the courier's GPS location & bearings
  @SuppressLint("RxSubscribeOnError")
  private fun getLocationUpdateSubscription(): Subscription {
    // Each fix computes a bearing from the previous fix and then moves the current-location
    // indicator.
    return locationProvider.locationUpdateObservable
        .subscribe {
          location ->
          bearing = locationUtil.getBearing(lastLocation, location)

          // Only the first fix triggers a full UI refresh. Later fixes only redraw the location
          // indicator.
          if (lastLocation == null) {
            lastLocation = location
            updateAllUi()
          }
          screen.showCurrentLocation(location, vehicleProvider.invoke(), bearing, true)
          // Stored after drawing, so the next fix's bearing is measured from this one.
          lastLocation = location
        }
  }

  //Update waypoint when courier changes
  private fun updateWaypoint(courier: Courier) {
    // A courier without a first waypoint falls through to the stale marking below.
    courier.firstWaypoint
        ?.let {
          waypoint = it
          // Keeps the deadline manager tracking the same waypoint as this presenter.
          waypointDeadlineManager?.let {
            it.waypoint = waypoint
          }

          // A deadline state that belongs to another waypoint is dropped, so the old deadline is
          // not drawn for the new waypoint.
          waypointDeadlineState?.let {
            if (it.waypointUuid != waypoint.uuid) {
              waypointDeadlineState = null
            }
          }

          isWaypointStale = false
          // Returns early so that a found waypoint is never marked stale.
          return
        }
    // no waypoints
    isWaypointStale = true
  }

  @SuppressLint("RxSubscribeOnError")
  private fun updateCourier(courier: Courier?) {
    // Skips a null courier or one equal to the stored one, so unchanged updates cause no redraw.
    if (courier == null || courier == this.courier) return

    // Runs before the courier is stored, and it sets isWaypointStale, which is checked below.
    updateWaypoint(courier)
    this.courier = courier
    stops = courier.waypointStops

    // With no waypoint, the courier and stop count are still stored, but the UI is left as it is.
    if (isWaypointStale) return

    // Once the map is ready, a full redraw is done. Otherwise only the panel is updated, and map
    // drawing waits for the load signal.
    if (mapReady) {
      updateAllUi()
    } else {
      updateNonMapUi()
      // Cancels any earlier pending wait, so only the newest courier's wait can set mapReady.
      if (mapLoadedSubscription != null && !mapLoadedSubscription!!.isUnsubscribed) {
        mapLoadedSubscription!!.unsubscribe()
      }
      // take(1) handles just the first emission. Its value becomes mapReady, so an emitted false
      // keeps map drawing off.
      mapLoadedSubscription = screen.mapLoadedObservable
          .take(1)
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe { mapLoaded ->
            val isMapReady = mapLoaded
            logV("map ready")
            mapReady = isMapReady
            updateMapUi()
          }
      // Added to the composite so the wait ends with the current resume.
      onResumeCompositeSubscription.add(mapLoadedSubscription)
    }
  }

  private fun updateAllUi() {
    updateNonMapUi()
    updateMapUi()
  }

  private fun updateNonMapUi() {
    updateEnRoute()
  }

  //Logic to update the waypoint marker and route on the map
  private fun updateMapUi() {
    // Marker, route and padding are left untouched until the map has loaded.
    if (!mapReady) {
      return
    }
    val pickupLatLng = waypoint.createPmcLatLng()
    //Show the marker for the waypoint location
    var infoWindow: MapUtil.InfoWindow? = null
    var lineColor: Int? = null
    // The info window and the late colour are applied only while the en-route panel is visible.
    if (isEnRouteShowing) {
      var infoWindowText = ""
      val waypointDeadlineState = this.waypointDeadlineState
      waypointDeadlineState?.let {
        // A late deadline colours the marker with new_red. Otherwise a null override keeps the
        // default colour.
        lineColor = if (it.isLate) {
          R.color.new_red
        } else {
          null //use default values
        }
        //leveraging the information window feature to display the deadline
        if (it.isImminent) {
          infoWindowText = activity.getString(R.string.fleet_five_en_route_deadline_imminent)
        } else if (it.deadline != null) {
          infoWindowText = activity.getString(R.string.fleet_five_en_route_deadline, it.deadline?.getLocaleAwareFormattedTime(
              activity))
        }
      }

      // Built from the first image URI, the deadline text, the buyer default text (if any) and
      // fleet_five_blue.
      infoWindow = MapUtil.InfoWindow(waypoint.metadata.img.getFirstUri(), infoWindowText,
          waypoint.getBuyerDefaultTextOrNull(), R.color.fleet_five_blue)
    }
    // Each redraw sends a single waypoint marker, never dimmed, at the waypoint's location.
    mapControlsScreen.showMarkers(MapUtil.MarkerDescriptor.WaypointDescriptor(pickupLatLng, waypoint.waypointKind,
        infoWindow, dimmed = false, colorOverrideRes = lineColor))
    // Draws the current direction route to the waypoint's location, ending with the route-end
    // marker.
    mapControlsScreen.showRoutes(MapUtil.RouteDescriptor.CurrentDirectionRouteDescriptor(
        pickupLatLng, routeEndMarker = MapUtil.MarkerDescriptor.RouteEndDescriptor))

    //To pad the map upon drawing the polylines
    val padding = homeScreen.homeMapPadding + enRouteScreen.padding
    // Publishes the padding with this presenter as the third argument, so subscribers can refit
    // the map around the drawn route.
    bottomPaddingSubject.onNext(BottomPaddingUpdate(padding, null, this))
  }
}
