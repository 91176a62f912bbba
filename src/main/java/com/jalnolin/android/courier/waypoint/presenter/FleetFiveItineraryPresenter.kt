/*
 * Runs an itinerary sheet: it keeps the courier's waypoint list, shows it in a pager, and draws
 * the route legs and markers on the map for the page that is selected. On resume, a cached courier
 * and later courier updates are merged into updateCourier, which refills the shared waypoint list
 * only when the compared fields change. After a refill, the pager goes back to page 0 and the map
 * is redrawn. The sheet also handles the duty toggle and its toasts, dismissal through the close
 * button or back, and analytics events. create must run before resume or destroy, because
 * itineraryScreen is assigned there.
 */
package com.jalnolin.android.courier.waypoint.presenter

import android.view.View
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager.widget.ViewPager

import com.jalnolin.android.courier.R
import com.jalnolin.android.courier.analytics.PMCMParticle
import com.jalnolin.android.courier.analytics.Particule
import com.jalnolin.android.courier.fleetfivesheet.FleetFiveItineraryViewPagerAdapter
import com.jalnolin.android.courier.job.WaypointDao
import com.jalnolin.android.courier.logging.logD
import com.jalnolin.android.courier.logging.logRemoteDevEvent
import com.jalnolin.android.courier.model.Courier
import com.jalnolin.android.courier.persistence.PMCWaypointSharedPreferences
import com.jalnolin.android.courier.view.FleetFiveToastView
import com.jalnolin.android.courier.view.WrapContentViewPager
import com.jalnolin.android.courier.waypoint.activity.HomeActivity
import com.jalnolin.android.courier.waypoint.ext.second
import com.jalnolin.android.courier.waypoint.ext.errorlessSubscribe
import com.jalnolin.android.courier.waypoint.ext.getFirstUri
import com.jalnolin.android.courier.waypoint.ext.createPmcLatLng
import com.jalnolin.android.courier.waypoint.ext.getBuyerDefaultTextOrNull
import com.jalnolin.android.courier.waypoint.ext.waypointKind
import com.jalnolin.android.courier.waypoint.screen.FleetFiveItineraryScreen
import com.jalnolin.android.courier.waypoint.screen.MapControlsScreen
import com.jalnolin.android.courier.waypoint.screen.MapUtil.InfoWindow
import com.jalnolin.android.courier.waypoint.screen.MapUtil.MarkerDescriptor
import com.jalnolin.android.courier.waypoint.screen.MapUtil.MarkerDescriptor.WaypointDescriptor
import com.jalnolin.android.courier.waypoint.screen.MapUtil.RouteDescriptor
import com.jalnolin.android.courier.waypoint.screen.MapUtil.RouteDescriptor.DirectionRouteDescriptor

import messages.fleet.Fleet

import rx.Observable
import rx.subjects.PublishSubject

class FleetFiveItineraryPresenter(
  private val courierProvider: () -> Courier?,
  private val courierUpdateObservable: Observable<Courier>,
  activity: HomeActivity
) : OnDutyTogglingPresenter(activity) {

  /**
   * Assigned in create; resume, destroy, back presses and loading calls all fail with an exception
   * before that.
   */
  private lateinit var itineraryScreen: FleetFiveItineraryScreen

  /**
   * The adapter below holds this same list instance, so it is only ever cleared and refilled in
   * place, never reassigned.
   */
  private val _itinerary = mutableListOf<Fleet.Waypoint>()
  val itinerary: List<Fleet.Waypoint> = _itinerary

  /**
   * Passed to the screen in create, which pushes taps into these subjects; create subscribes to
   * them and drops taps under backpressure.
   */
  private val itineraryPrimaryButtonTapSubject = PublishSubject.create<Unit>()
  private val itineraryCloseButtonTapSubject = PublishSubject.create<Unit>()

  private val dismissPublishSubject: PublishSubject<Unit> = PublishSubject.create()
  /**
   * Emits when the sheet should close, from either the close button or back; null is sent as the
   * Unit value.
   */
  val dismissObservable: Observable<Unit> = dismissPublishSubject.onBackpressureDrop()

  /**
   * Recomputed on each itinerary refill and sent with every analytics event.
   */
  private var numberOfDropoffs = 0
  private var numberOfPickups = 0

  /**
   * These lateinit dependencies are set from outside after construction and must be assigned
   * before create or resume uses them.
   */
  lateinit var waypointDao: WaypointDao

  lateinit var mapControlsScreen: MapControlsScreen

  lateinit var sharedPreferences: PMCWaypointSharedPreferences

  lateinit var particule: Particule

  val adapter = FleetFiveItineraryViewPagerAdapter(
      activity.supportFragmentManager,
      _itinerary)

  /**
   * The courier's accepting-jobs state from the previous update; updateCourier compares against it
   * before overwriting it.
   */
  var isAcceptingJobs = false

  /**
   * Set when the duty button is tapped and cleared once a changed accepting state arrives, so each
   * tap gives at most one toast.
   */
  var dutyButtonTapped = false

  override fun create() {
    super.create()

    itineraryScreen = homeScreen.createItineraryScreen()

    // Remove the Top Bar when showing this experience
    activity.findViewById<ConstraintLayout>(R.id.waypoint_top_bar)
        .visibility = View.GONE
    activity.findViewById<ImageView>(R.id.recenter_map).visibility = View.GONE

    onCreateCompositeSubscription.add(itineraryPrimaryButtonTapSubject.onBackpressureDrop()
        .errorlessSubscribe {
          onDutyButtonTapped()
        })

    onCreateCompositeSubscription.add(itineraryCloseButtonTapSubject.onBackpressureDrop().errorlessSubscribe {
      logItineraryButtonCloseTapped()
      dismissPublishSubject.onNext(null)
    })

    itineraryScreen.show { mapControlsScreen.setPaddingAndUpdateZoom(itineraryScreen.padding) }

    itineraryScreen.update(adapter, itineraryPrimaryButtonTapSubject, itineraryCloseButtonTapSubject)

    // Each page change redraws the map for the newly selected waypoint index.
    activity.findViewById<WrapContentViewPager>(R.id.itinerary_view_pager)
        .addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
          override fun onPageSelected(selectedWaypointIndex: Int) {
            updateMap(selectedWaypointIndex)
          }
        })
  }

  /**
   * Page i ends its leg at waypoint i. For [A,B,C] with page 1: the current-location leg to A is
   * dimmed and ends in a route-end marker, B gets an info window and is not dimmed, C is dimmed,
   * and the leg A→B is not dimmed while B→C is.
   */
  private fun updateMap(selectedWaypointIndex: Int) {
    val routeDescriptors = mutableListOf<RouteDescriptor>()
    // Page 0 is the current-location leg, so it gets the first waypoint's marker. Any other
    // selection ends that leg with a plain route-end marker. The leg is skipped when the itinerary
    // is empty.
    if (itinerary.isNotEmpty()) {
      val currentLocMarker = when (selectedWaypointIndex) {
        0 -> {
          createWaypointDescriptor(selectedWaypointIndex, 0, itinerary.first())
        }
        else -> {
          MarkerDescriptor.RouteEndDescriptor
        }
      }
      routeDescriptors.add(RouteDescriptor.CurrentDirectionRouteDescriptor(
          itinerary.first().createPmcLatLng(),
          selectedWaypointIndex != 0,
          currentLocMarker
      ))
    }

    // The first waypoint gets no entry here; its marker only appears through the current-location
    // leg when page 0 is selected.
    val markers = itinerary.drop(1)
        .mapIndexed { index, waypoint ->
          createWaypointDescriptor(selectedWaypointIndex, index + 1, waypoint)
        }

    // windowed(2) gives n−1 consecutive pairs, so a list with fewer than two waypoints adds no
    // direction legs; pair k is the leg into waypoint k+1.
    val directionRouteDescriptors = itinerary.windowed(2)
        .mapIndexed { index, entry ->
          DirectionRouteDescriptor(
              entry.first().createPmcLatLng(),
              entry.second().createPmcLatLng(),
              selectedWaypointIndex != index + 1
          )
        }
    routeDescriptors.addAll(directionRouteDescriptors)

    mapControlsScreen.showRoutes(routeDescriptors)
    mapControlsScreen.showMarkers(markers)
    mapControlsScreen.setPaddingAndUpdateZoom(itineraryScreen.padding)
  }

  private fun createWaypointDescriptor(
    selectedWaypointIndex: Int,
    waypointIndex: Int,
    waypoint: Fleet.Waypoint
  ): WaypointDescriptor {
    // True when this waypoint is not the selected one; that waypoint is dimmed and gets no info
    // window.
    val highlight = selectedWaypointIndex != waypointIndex

    return WaypointDescriptor(
        latLng = waypoint.createPmcLatLng(),
        waypointKind = waypoint.waypointKind,
        infoWindow = if (!highlight) InfoWindow(
          waypoint.metadata.img.getFirstUri(),
            iconLabel = waypoint.getBuyerDefaultTextOrNull(),
            backgroundColor = R.color.fleet_five_blue)
          else null,
        dimmed = highlight
    )
  }

  override fun resume() {
    super.resume()

    // Use the cached courier if available.
    val courierObservable: Observable<Courier> = courierProvider()?.let {
      Observable.create<Courier> { subscriber -> subscriber.onNext(it) }
    } ?: Observable.never()

    onResumeCompositeSubscription.add(Observable.merge(
        courierObservable,
        courierUpdateObservable
    ).distinctUntilChanged()
        .subscribe({
          updateCourier(it)
        }, {
          // An error ends this subscription and is only logged, so later courier updates are not
          // received until the next resume.
          logRemoteDevEvent(
            "Itinerary_Presenter_Courier_Update_Error",
            mapOf("Error_Message" to it.message.toString()))
        }))

    logItineraryViewed()
  }

  override fun destroy() {
    super.destroy()

    // The top bar hidden in create is shown again only here.
    homeScreen.destroyScreen(itineraryScreen)

    // Show the Top Bar ONLY after we leave this experience
    activity.findViewById<ConstraintLayout>(R.id.waypoint_top_bar)
        .visibility = View.VISIBLE
  }

  /**
   * Hides the sheet and asks listeners to dismiss it; returning true marks the back press as
   * handled.
   */
  override fun onBackPress(): Boolean {
    itineraryScreen.hide()
    dismissPublishSubject.onNext(null)
    return true
  }

  override fun showLoadingIndicator() {
    itineraryScreen.showLoadingIndicator()
  }

  override fun hideLoadingIndicator() {
    itineraryScreen.hideLoadingIndicator()
  }

  private fun updateCourier(courier: Courier) {
    val newItinerary = Itinerary(courier.delegate.itineraryList)
    // The call binds to Itinerary's overload taking Itinerary. Only the first image URL, display
    // name and kind at each position count, so changes to other waypoint fields do not refresh the
    // UI.
    val itineraryUpdated = !Itinerary(this.itinerary).equals(newItinerary)

    if (itineraryUpdated) {
      updateItineraryUi(courier.delegate.itineraryList)
    }

    // isAcceptingJobs still holds the previous state here. A true value means the courier just
    // went offline, so the offline toast is shown.
    if ((dutyButtonTapped) && (isAcceptingJobs != courier.isAcceptingJobs))  {
      if (isAcceptingJobs) {
        FleetFiveToastView.show(
            activity,
            false, activity.getString(R.string.fleet_five_itinerary_go_offline_toast_title),
            activity.getString(R.string.fleet_five_itinerary_go_offline_toast_subtitle))
      } else {
        FleetFiveToastView.show(
            activity,
            true, activity.getString(R.string.fleet_five_itinerary_go_online_toast_title),
            activity.getString(R.string.fleet_five_itinerary_go_online_toast_subtitle))
      }
      dutyButtonTapped = false
    }
    isAcceptingJobs = courier.isAcceptingJobs
    // The toggle is refreshed on every courier update from the operator controller, whether or not
    // the itinerary changed.
    itineraryScreen.updateOnlineToggle(operatorController.isOnline(), operatorController.isAutoAssignEnabled())
  }

  data class Itinerary(val waypoints: List<Fleet.Waypoint>) {
    /**
     * This is an overload, not an override of equals, so == between Itinerary values still uses
     * the generated data-class equality.
     */
    fun equals(other: Itinerary): Boolean {
      if (this.waypoints.size != other.waypoints.size) return false
      this.waypoints.zip(other.waypoints).forEach {
        val nameSame = it.first.metadata.img.resolutionsList.firstOrNull()?.url ==
            it.second.metadata.img.resolutionsList.firstOrNull()?.url

        val kindSame = it.first.metadata.displayName == it.second.metadata.displayName &&
            it.first.kind == it.second.kind

        if (!nameSame || !kindSame) {
          return false
        }
      }
      return true
    }
  }

  private fun updateItineraryUi(itinerary: List<Fleet.Waypoint>) {
    this._itinerary.clear()
    this._itinerary.addAll(itinerary)

    this.numberOfPickups = this._itinerary.count { it.kind == Fleet.Waypoint.Kind.PICKUP }
    this.numberOfDropoffs = this._itinerary.count { it.kind == Fleet.Waypoint.Kind.DROPOFF }

    // Done after the refill, because the adapter reads the shared list directly.
    adapter.notifyDataSetChanged()

    val currentPage = activity.findViewById<WrapContentViewPager>(R.id.itinerary_view_pager).currentItem
    // setCurrentItem fires onPageSelected only when the page actually changes. When the pager is
    // already on page 0, the map is redrawn directly below.
    activity.findViewById<WrapContentViewPager>(R.id.itinerary_view_pager).setCurrentItem(0)

    if (currentPage == 0) {
      updateMap(0)
    }
  }

  private fun onDutyButtonTapped() {
    logD("toggle online")
    if (isAcceptingJobs) {
      logItineraryButtonStopOffersTapped()
      // The count passed is the number of waypoints shown when the tap happened.
      mParticle.logHomeScreenGoOfflineButtonTapped(PMCMParticle.ScreenSource.PEEK_AHEAD, this._itinerary.size)
    } else {
      logItineraryButtonResumeOffersTapped()
      mParticle.logHomeScreenGoOnlineButtonTapped(PMCMParticle.ScreenSource.PEEK_AHEAD, this._itinerary.size)
    }

    // Set before the toggle request so the next courier update with a changed accepting state
    // shows the matching toast.
    dutyButtonTapped = true
    onOnlineOfflineButtonTapped(
        GoOfflineAlertMaterialAlertDialog(
            com.jalnolin.android.courier.R.string.go_offline_alert_itinerary_title,
            com.jalnolin.android.courier.R.string.go_offline_alert_itinerary_body,
        )
    )
  }

  //region Particle
  private fun logItineraryViewed() {
    logEvent(particule::logItineraryViewed)
  }

  private fun logItineraryButtonStopOffersTapped() {
    logEvent(particule::logItineraryButtonStopOffersTapped)
  }

  private fun logItineraryButtonResumeOffersTapped() {
    logEvent(particule::logItineraryButtonResumeOffersTapped)
  }

  private fun logItineraryButtonCloseTapped() {
    logEvent(particule::logItineraryButtonCloseTapped)
  }

  /**
   * Sends the waypoint uuids as one list string, together with the pickup and dropoff counts from
   * the last refill.
   */
  private fun logEvent(logFunction: (String, Int, Int) -> Unit) {
    val waypoints = itinerary.map { waypoint -> waypoint.uuid }
    logFunction(waypoints.toString(), numberOfPickups, numberOfDropoffs)
  }

  //endregion
}
