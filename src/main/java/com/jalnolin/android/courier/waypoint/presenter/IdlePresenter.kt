/*
 * Runs the home screen's idle state for a courier. On create it builds the idle screen and routes
 * online/offline taps through an intercept hook into the inherited toggle flow. It also keeps the
 * screen text, radar animation and map zoom in line with the courier's accepting-jobs flag.
 * Courier data comes from a provider snapshot merged with an update stream and is paired with the
 * inherited view state, so a loading state shows a spinner instead. Create-time and resume-time
 * subscriptions go to separate composites, and create must run first because it assigns the idle
 * screen that later callbacks use.
 */
package com.jalnolin.android.courier.waypoint.presenter

import android.location.Location

import com.jalnolin.android.courier.ActivityScope
import com.jalnolin.android.courier.R
import com.jalnolin.android.courier.analytics.PMCMParticle
import com.jalnolin.android.courier.analytics.Particule
import com.jalnolin.android.courier.experiments.ExperimentOfflineMapZoomOut
import com.jalnolin.android.courier.experiments.ExperimentRadarAnimationVisibility
import com.jalnolin.android.courier.experiments.ExperimentReferralUiImprovements
import com.jalnolin.android.courier.logging.logRemote
import com.jalnolin.android.courier.model.Courier
import com.jalnolin.android.courier.model.CourierReferralCode
import com.jalnolin.android.courier.model.MarketStatus
import com.jalnolin.android.courier.model.Zones
import com.jalnolin.android.courier.waypoint.activity.HomeActivity
import com.jalnolin.android.courier.waypoint.ext.errorlessSubscribe
import com.jalnolin.android.courier.waypoint.screen.FleetFiveIdleScreen
import com.jalnolin.android.courier.waypoint.screen.MapControlsScreen
import com.jalnolin.android.courier.waypoint.screen.MapUtil

import rx.Observable
import rx.functions.Action1

@ActivityScope
class IdlePresenter(
        private val onlineOfflineIntercept: (Boolean) -> Boolean,
        private val courierProvider: () -> Courier?,
        private val courierReferralCodeProvider: () -> CourierReferralCode?,
        private val fetchCourierObservable: Observable<Courier>,
        private val courierUpdateObservable: Observable<Courier>,
        private val marketStatusAndZonesObservable: Observable<Pair<MarketStatus, Zones>>,
        activity: HomeActivity
) : OnDutyTogglingPresenter(activity) {

    /**
     * These lateinit fields must be assigned before create, since create already uses
     * mapControlsScreen, and reading any of them unset throws.
     */
    lateinit var particule: Particule
    lateinit var mapControlsScreen: MapControlsScreen
    lateinit var radarAnimationVisibilityExperiment: ExperimentRadarAnimationVisibility
    lateinit var experimentOfflineMapZoomOut: ExperimentOfflineMapZoomOut
    lateinit var experimentReferralUiImprovements: ExperimentReferralUiImprovements

    private lateinit var fleetFiveIdleScreen: FleetFiveIdleScreen
    /**
     * Bearing between the previous and latest location fix, overwritten on each
     * newLocationReceived.
     */
    private var bearing: Float = 0f

    override fun create() {
        super.create()

        fleetFiveIdleScreen = homeScreen.createIdleScreen()

        onCreateCompositeSubscription.add(fleetFiveIdleScreen.onlineOfflineButtonTapObservable
                .errorlessSubscribe {
                    // The hook gets the current online state, and returning true swallows the tap:
                    // nothing is logged and no toggle happens.
                    val intercepted = onlineOfflineIntercept(operatorController.isOnline())
                    if (intercepted) return@errorlessSubscribe
                    // Comparing with true makes a null courier count as not accepting jobs, so the
                    // online tap is logged.
                    if (courierProvider()?.isAcceptingJobs == true) {
                        particule.logHomeScreenButtonOfflineTapped()
                    } else {
                        particule.logHomeScreenButtonOnlineTapped(Particule.HomeScreenEvent.ButtonOnlineTappedProperties.Source.HOME)
                    }
                    onOnlineOfflineButtonTapped(GoOfflineAlertMaterialAlertDialog(
                            R.string.go_offline,
                            R.string.go_offline_alert_idle_body
                    ))
                })

        // Decorations are cleared before the screen shows, and updateMap is passed as a callback
        // so padding is computed when show invokes it.
        mapControlsScreen.clearMapDecorationsAndRestoreZones()
        fleetFiveIdleScreen.show {
            updateMap()
        }

        // Keying distinctUntilChanged on isOffDuty refreshes the tooltip only when off-duty flips.
        // If there is no referral code at that moment, nothing is shown.
        onCreateCompositeSubscription.add(
                getCourierImmediateObservable().distinctUntilChanged { courier: Courier -> courier.isOffDuty }
                        .observeOn(mainThreadScheduler)
                        .errorlessSubscribe {
                            val courierReferralCode = courierReferralCodeProvider()
                            if (courierReferralCode != null) {
                                homeScreen.showReferralTooltip(it.isOffDuty,
                                        experimentReferralUiImprovements.getReferralUiTooltipTitle(courierReferralCode))
                            }
                        })

    }

    override fun resume() {
        super.resume()

        val courierReferralCode = courierReferralCodeProvider()
        // The referral flag is true only when a code exists, and both promo fields are null
        // otherwise.
        mParticle.logHomeScreenHomeScreenViewViewed(PMCMParticle.ScreenSource.IDLE,
                null,
                null,
                null,
                courierReferralCode != null,
                "referral",
                courierReferralCode?.promoTitle,
                courierReferralCode?.promoUUID)

        // combineLatest emits only after both sources have produced a value, so a null provider
        // with no update yet renders nothing. After that, any change in either source re-renders.
        onResumeCompositeSubscription.add(Observable.combineLatest(getCourierImmediateObservable(), viewStateSubject) { courier, state -> Data(courier, state) }
                .observeOn(mainThreadScheduler)
                .errorlessSubscribe {
                    updateCourier(it)
                })

        // take(1) applies a single fresh fetch per resume, and its errors go to onNetworkError
        // rather than being swallowed.
        onResumeCompositeSubscription.add(Observable.combineLatest(fetchCourierObservable, viewStateSubject) { courier, state -> Data(courier, state) }
                .observeOn(mainThreadScheduler)
                .take(1)
                .subscribe(Action1<Data> {
                    updateCourier(it)
                }, onNetworkError()))

        // In the pair, first is the market status that supplies the heatmap and second holds the
        // zones.
        onResumeCompositeSubscription.add(marketStatusAndZonesObservable
                .subscribe(Action1<Pair<MarketStatus, Zones>> { pair ->
                    mapControlsScreen.showHeatMapAndZones(pair.second.zones, pair.first.heatmap)
                }, onNetworkError()))

        // Cached data is drawn right away while the subscriptions above wait for fresh data.
        mapControlsScreen.showCachedHeatMapAndZones()
    }

    // Emits the current courier first (if any), followed by updates
    private fun getCourierImmediateObservable(): Observable<Courier> {
        // The provider is read once per call. A null result uses never, so only updates flow. The
        // snapshot emitter never completes, and distinctUntilChanged drops an update that equals
        // the snapshot.
        val currentCourier = courierProvider()
        val firstCourier = if (currentCourier == null) {
            Observable.never()
        } else {
            Observable.create<Courier> { subscriber -> subscriber.onNext(currentCourier) }
        }
        val courier = Observable.merge(firstCourier, courierUpdateObservable)
        return courier.distinctUntilChanged()
    }

    override fun pause() {
        super.pause()
        // Passing false with an empty title hides the referral tooltip while paused.
        homeScreen.showReferralTooltip(false, "")
        mapControlsScreen.hideRadarAnimation()
    }

    override fun destroy() {
        super.destroy()
        homeScreen.destroyScreen(fleetFiveIdleScreen)
    }

    override fun newLocationReceived(lastLocation: Location?, newLocation: Location) {
        // lastLocation may be null on the first fix and is passed to getBearing as is.
        bearing = locationUtil.getBearing(lastLocation, newLocation)
        mapControlsScreen.updateCurrentLocation()
    }

    private fun updateCourier(data: Data) {
        val (courier, state) = data
        // In the loading state only the spinner is shown and the courier text is left untouched.
        if (state == ViewState.LOADING) {
            fleetFiveIdleScreen.showLoadingIndicator()
            return
        }
        logRemote("toggle online")
        fleetFiveIdleScreen.hideLoadingIndicator()
        homeScreen.updateReferralButton()
        // When online, the radar shows only if its experiment allows and the zoom goes to DEFAULT.
        // When offline, the radar is always hidden and the zoom goes to OFFLINE. The zoom-out
        // experiment gates the zoom in both branches.
        if (courier.isAcceptingJobs) {
            fleetFiveIdleScreen.update(courier.idleOnlinePrimaryText, courier.idleOnlineSecondaryText, courier.isAcceptingJobs)
            if (radarAnimationVisibilityExperiment.shouldShowAnimation()) {
                mapControlsScreen.showRadarAnimation()
            }
            if (experimentOfflineMapZoomOut.shouldZoomOutWhenOffline()) {
                mapControlsScreen.setPaddingAndUpdateZoom(zoom = MapUtil.MapZoom.DEFAULT, duration = MapControlsScreen.ANIMATION_DURATION_FAST_MS)
            }
        } else {
            fleetFiveIdleScreen.update(courier.idleOfflinePrimaryText, courier.idleOfflineSecondaryText, courier.isAcceptingJobs)
            mapControlsScreen.hideRadarAnimation()
            if (experimentOfflineMapZoomOut.shouldZoomOutWhenOffline()) {
                mapControlsScreen.setPaddingAndUpdateZoom(zoom = MapUtil.MapZoom.OFFLINE, duration = MapControlsScreen.ANIMATION_DURATION_FAST_MS)
            }
        }
    }

    private fun updateMap() {
        val mapPadding = homeScreen.homeMapPadding
        // The idle screen's padding is added to the home map padding so the map centers in the
        // space left visible.
        mapControlsScreen.setPaddingAndUpdateZoom(mapPadding + fleetFiveIdleScreen.padding)
    }

    /**
     * Pairs a courier with a view state so combineLatest output can be destructured in
     * updateCourier.
     */
    private data class Data(val courier: Courier, val state: ViewState)
}
