/*
 * Runs a quantity-picker sheet for one unavailable line item of a delivery. create builds the
 * screen from the counter, seeds it with a stored count or the counter's own, and passes the
 * screen two subjects for its buttons. Count changes toggle the continue button and update
 * currentCount. Confirming may first write an UNAVAILABLE resolution into the delivery info, then
 * emits the confirmed counter. The injected lateinit fields must be set before create, which must
 * run before pause, destroy or onBackPress.
 */
package com.jalnolin.android.courier.fleetfivesheet

import com.jalnolin.android.courier.analytics.Analytics
import com.jalnolin.android.courier.experiments.ExperimentCOTSubstitutionFlow1_1
import com.jalnolin.android.courier.job.WaypointDao
import com.jalnolin.android.courier.model.UnavailableItemCountType
import com.jalnolin.android.courier.model.UnavailableItemCounter
import com.jalnolin.android.courier.navigation.AndroidNavigator
import com.jalnolin.android.courier.waypoint.activity.HomeActivity
import com.jalnolin.android.courier.waypoint.ext.errorlessSubscribe
import com.jalnolin.android.courier.waypoint.ext.waypointKind
import com.jalnolin.android.courier.waypoint.presenter.HomeStatePresenter
import com.jalnolin.android.courier.waypoint.presenter.WaypointKind
import com.jalnolin.android.courier.waypoint.screen.FleetFiveUnavailableItemCountScreen
import com.jalnolin.android.courier.waypoint.screen.HomeScreen
import com.jalnolin.android.courier.job.DeliveryInfo
import com.jalnolin.android.courier.waypoint.model.shoppinglist.Availability
import com.jalnolin.android.courier.waypoint.model.shoppinglist.Resolution

import messages.fleet.Fleet

import rx.Observable
import rx.functions.Action1
import rx.subjects.PublishSubject

class FleetFiveUnavailableItemCountPresenter(
        val work: Fleet.Work,
        val waypoint: Fleet.Waypoint,
        activity: HomeActivity,
        val counter: UnavailableItemCounter)
    : HomeStatePresenter(activity) {

    lateinit var analytics: Analytics
    lateinit var experimentCOTSubstitutionFlow1_1: ExperimentCOTSubstitutionFlow1_1
    lateinit var homeScreen: HomeScreen
    lateinit var navigator: AndroidNavigator
    lateinit var waypointDao: WaypointDao

    private lateinit var screen: FleetFiveUnavailableItemCountScreen
    /**
     * Last count the picker reported, kept as the value that confirm stores and emits; it stays 0
     * until the first update arrives.
     */
    var currentCount = 0

    private val counterUpdateSubject = PublishSubject.create<Int>()
    private val confirmCountSubject = PublishSubject.create<Unit>()

    private val uiHiddenSubject = PublishSubject.create<Unit>()
    val uiHiddenObservable: Observable<Unit> = uiHiddenSubject.onBackpressureDrop()

    val confirmedCountSubject = PublishSubject.create<UnavailableItemCounter>()
    /**
     * Both outward streams drop events that a slow subscriber cannot take yet, rather than
     * buffering them.
     */
    val confirmedCountObservable = confirmedCountSubject.onBackpressureDrop()

    override fun create() {
        super.create()
        screen = homeScreen.createUnavailableItemCountScreen(counter)
        screen.show()

        // Only the newest count survives backpressure, and a count of 0 disables the continue
        // button.
        val counterUpdateSubscription = counterUpdateSubject.onBackpressureLatest()
                .errorlessSubscribe { newCount ->
                    screen.shouldEnableContinueButton(newCount > 0)
                    currentCount = newCount
                }
        onCreateCompositeSubscription.add(counterUpdateSubscription)

        val confirmCountSubscription = confirmCountSubject.errorlessSubscribe {
            // Store the resolution locally for removals, or for replacements when the new experience is off
            if (counter.type == UnavailableItemCountType.REMOVED_COUNT || !experimentCOTSubstitutionFlow1_1.shouldRevealNewExperience()) {
                // This when is an expression without an else branch, so it must name every
                // UnavailableItemCountType value; adding a type to that enum requires a branch
                // here.
                val resolution = when (counter.type) {
                    UnavailableItemCountType.REPLACED_COUNT -> Resolution.ITEM_REPLACED
                    UnavailableItemCountType.REMOVED_COUNT -> Resolution.ITEM_REMOVED
                }
                waypointDao.modifyDeliveryInfo(work.deliveryUuid, Action1<DeliveryInfo> {
                    val availability = Availability.UNAVAILABLE
                    it.cotItemAvailability.putState(counter.lineItem, availability, resolution, currentCount)
                })
            }

            // The emitted counter carries currentCount, not the counter's original count, and is
            // sent even when nothing was stored above.
            confirmedCountSubject.onNext(UnavailableItemCounter(counter.lineItem, counter.type, currentCount))
        }
        onCreateCompositeSubscription.add(confirmCountSubscription)

        screen.dismissedObservable.errorlessSubscribe {
            uiHiddenSubject.onNext(Unit)
        }.also { onCreateCompositeSubscription.add(it) }

        // Both subjects are subscribed above before they are handed to the screen, so button
        // events arriving after this call reach their handlers.
        screen.subscribeToButtonUpdates(counterUpdateSubject, confirmCountSubject)
        populateWithInitialCount()
        logItemResolutionMenuQuantityPickerViewed()
    }

    override fun pause() {
        super.pause()
        screen.stopAnimations()
    }

    override fun destroy() {
        super.destroy()
        // Relies on create having assigned screen; calling this without create throws on the
        // uninitialized lateinit field.
        homeScreen.destroyScreen(screen)
    }

    override fun onBackPress(): Boolean {
        return screen.onBackPress()
    }

    /**
     * A stored count of 0 counts as nothing saved. For example, stored 0 with counter.count 3
     * shows 3, while stored 2 shows 2.
     */
    private fun populateWithInitialCount() {
        val deliveryInfo = waypointDao.getDeliveryInfo(work.deliveryUuid)
        val availabilityState = deliveryInfo.cotItemAvailability.getState(counter.lineItem)
        when (availabilityState.count) {
            0 -> screen.setInitialCounterValue(counter.count)
            else -> screen.setInitialCounterValue(availabilityState.count)
        }
    }

    private fun logItemResolutionMenuQuantityPickerViewed() {
        // Every waypoint kind other than PICKUP is logged as DROPOFF.
        val waypointKind = when (waypoint.waypointKind) {
            WaypointKind.PICKUP -> Analytics.ItemResolutionMenuQuantityPickerViewedWaypointKind.PICKUP
            else -> Analytics.ItemResolutionMenuQuantityPickerViewedWaypointKind.DROPOFF
        }
        analytics.logItemResolutionMenuQuantityPickerViewed(
                deliveryUuid = work.deliveryUuid,
                itemName = counter.lineItem.text,
                itemUuid = counter.lineItem.uuid,
                waypointKind = waypointKind,
                waypointUuid = waypoint.uuid)
    }
}
