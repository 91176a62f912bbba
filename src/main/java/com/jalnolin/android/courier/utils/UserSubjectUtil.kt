/*
 * Serves as a per-user event hub: producers call the notify and request methods, each of which
 * pushes a value into a private Rx subject, and consumers subscribe to the matching public
 * observable. Behavior subjects hand their latest value to each new subscriber, while publish
 * subjects deliver only values emitted after subscription, so anything sent with no subscriber is
 * lost. Most streams keep only the newest value for slow consumers, but geofence removals and
 * dropoff completions buffer every value. Login state is seeded from shared preferences at
 * construction, and itinerary updates go through a queue that callers enqueue into and later mark
 * processed.
 */
package com.jalnolin.android.courier.utils

import com.jalnolin.android.courier.UserScope
import com.jalnolin.android.courier.job.DeliveryInfo
import com.jalnolin.android.courier.model.Event
import com.jalnolin.android.courier.model.PMPermission
import com.jalnolin.android.courier.model.PayoutInfo
import com.jalnolin.android.courier.model.accountstatus.AccountStatus
import com.jalnolin.android.courier.model.agreements.Agreement
import com.jalnolin.android.courier.persistence.PMCSharedPreferences
import com.jalnolin.android.courier.waypoint.model.WaypointAdditionalInfo

import java.util.ArrayList
import java.util.HashMap

import messages.fleet.Events
import messages.fleet.Fleet
import messages.fleet.FleetApiIncentives

import rx.Observable
import rx.subjects.BehaviorSubject
import rx.subjects.PublishSubject

@UserScope
open class UserSubjectUtil(sharedPreferences: PMCSharedPreferences) {

    /**
     * Nullable element type, so a null pushed through notifyNewDispatchEvent reaches subscribers
     * as an ordinary value.
     */
    private val newDispatchEventSubject = BehaviorSubject.create<Event?>()
    /**
     * replay(1).autoConnect() shares one upstream subscription, opened when the first subscriber
     * arrives and never disconnected. Late subscribers still get the last dispatch even though the
     * subject itself already replays.
     */
    val newDispatchEventObservable: Observable<Event?> = newDispatchEventSubject.onBackpressureLatest()
            .replay(1)
            .autoConnect()

    /**
     * A cancel sent before anyone subscribes is dropped; cancelDispatchEventHasObservers lets
     * callers check for a subscriber first.
     */
    private val cancelDispatchEventSubject = PublishSubject.create<Event>()
    val cancelDispatchEventObservable: Observable<Event> = cancelDispatchEventSubject.onBackpressureLatest()

    private val payoutEventSubject = BehaviorSubject.create<Event>()
    /**
     * The filter runs when each value is delivered. A new subscriber receiving the replayed latest
     * payout event skips it if isShown is true by then.
     */
    val payoutEventObservable: Observable<Event> = payoutEventSubject.onBackpressureLatest()
            .filter { !it.isShown }

    private val payoutInfoChangedSubject = PublishSubject.create<PayoutInfo>()
    val payoutInfoChangedObservable: Observable<PayoutInfo> = payoutInfoChangedSubject.onBackpressureLatest()

    private val accountStatusChangedSubject = PublishSubject.create<AccountStatus>()
    val accountStatusChangedObservable: Observable<AccountStatus> = accountStatusChangedSubject.onBackpressureLatest()

    private val agreementsUpdateSubject = PublishSubject.create<ArrayList<Agreement>>()
    val agreementsUpdateObservable: Observable<ArrayList<Agreement>> = agreementsUpdateSubject.onBackpressureLatest()

    private val geofenceRemovedSubject = PublishSubject.create<String>()
    /**
     * Buffers instead of keeping only the latest, so a slow subscriber still sees every removed
     * geofence uuid in order rather than just the last one.
     */
    val geofenceRemovedObservable: Observable<String> = geofenceRemovedSubject.onBackpressureBuffer()

    private val dropoffCompletedSubject = PublishSubject.create<Fleet.Waypoint>()
    val dropoffCompletedObservable: Observable<Fleet.Waypoint> = dropoffCompletedSubject.onBackpressureBuffer()

    /**
     * Seeded with an empty list, so every subscriber gets a list at once, even before
     * notifyNewIncentives is first called.
     */
    private val incentiveSubject = BehaviorSubject.create<List<FleetApiIncentives.Incentive>>(emptyList())
    val incentiveObservable: Observable<List<FleetApiIncentives.Incentive>> = incentiveSubject.onBackpressureLatest()

    private val itineraryUpdatedQueueSubject = QueueSubject<Event>()
    /**
     * Emits lists of events rather than single events. Entries are added by
     * notifyNewItineraryUpdatedEvent and handed back through markItineraryUpdatedEventProcessed.
     */
    val itineraryUpdatedObservable: Observable<List<Event>> = itineraryUpdatedQueueSubject.getObservable()

    private val permissionGrantedSubject = PublishSubject.create<PMPermission>()
    val permissionGrantedObservable: Observable<PMPermission> = permissionGrantedSubject.onBackpressureLatest()

    private val customerContactAttemptedSubject = PublishSubject.create<Events.CustomerContactAttemptedData>()
    val customerContactAttemptedObservable: Observable<Events.CustomerContactAttemptedData> =
            customerContactAttemptedSubject.onBackpressureLatest()

    private val logoutRequestSubject = PublishSubject.create<() -> Unit>()
    val logoutRequestObservable: Observable<() -> Unit> = logoutRequestSubject.onBackpressureLatest()

    /**
     * A behavior subject, so the last denied list is replayed to screens that subscribe after the
     * denial happened.
     */
    private val permissionDeniedSubject = BehaviorSubject.create<List<PMPermission>>()
    val permissionDeniedObservable: Observable<List<PMPermission>> = permissionDeniedSubject.onBackpressureLatest()

    private val waypointDeliveryInfoUpdatedSubject = PublishSubject.create<DeliveryInfoUpdate>()
    val waypointDeliveryInfoUpdatedObservable: Observable<DeliveryInfoUpdate> =
            waypointDeliveryInfoUpdatedSubject.onBackpressureLatest()

    private val waypointAdditionalInfoUpdatedSubject = PublishSubject.create<WaypointAdditionalInfoUpdate>()
    val waypointAdditionalInfoUpdatedObservable: Observable<WaypointAdditionalInfoUpdate> =
            waypointAdditionalInfoUpdatedSubject.onBackpressureLatest()

    /**
     * Holds the whole map of additional info. Changes to individual waypoints travel separately
     * through waypointAdditionalInfoUpdatedSubject.
     */
    private val waypointAdditionalInfoMapSubject = BehaviorSubject.create<HashMap<String, WaypointAdditionalInfo>>()
    val waypointAdditionalInfoMapObservable: Observable<HashMap<String, WaypointAdditionalInfo>> =
            waypointAdditionalInfoMapSubject.onBackpressureLatest()

    /**
     * Seeded from the stored login flag. loginStateObservable therefore emits the current state
     * immediately on subscribe, and loginEventObservable must skip that first value.
     */
    private val loginStateSubject = BehaviorSubject.create(
            if (sharedPreferences.isLoggedIn) LoginEvent.LOGIN else LoginEvent.LOGOUT)
    val loginStateObservable = loginStateSubject.onBackpressureLatest()
    // Skips the initial state so only later login/logout changes are emitted
    open val loginEventObservable: Observable<LoginEvent> = loginStateSubject.skip(1).onBackpressureLatest()

    fun notifyNewDispatchEvent(event: Event?) {
        newDispatchEventSubject.onNext(event)
    }

    fun notifyAccountStatusChanged(status: AccountStatus) {
        accountStatusChangedSubject.onNext(status)
    }

    fun notifyAgreementsUpdated(agreements: ArrayList<Agreement>) {
        agreementsUpdateSubject.onNext(agreements)
    }

    fun notifyCancelDispatchEvent(event: Event) {
        cancelDispatchEventSubject.onNext(event)
    }

    fun notifyPayoutEvent(event: Event) {
        payoutEventSubject.onNext(event)
    }

    fun notifyPayoutInfoChanged(payoutInfo: PayoutInfo) {
        payoutInfoChangedSubject.onNext(payoutInfo)
    }

    /**
     * Checks the subject directly. Because autoConnect never disconnects, this stays true once the
     * first subscriber has connected, even after all of them unsubscribe.
     */
    fun newDispatchEventHasObservers(): Boolean = newDispatchEventSubject.hasObservers()

    fun cancelDispatchEventHasObservers(): Boolean = cancelDispatchEventSubject.hasObservers()

    fun notifyGeofenceRemoved(uuid: String) {
        geofenceRemovedSubject.onNext(uuid)
    }

    fun notifyDropoffCompleted(waypoint: Fleet.Waypoint) {
        dropoffCompletedSubject.onNext(waypoint)
    }

    fun notifyNewIncentives(incentives: List<FleetApiIncentives.Incentive>) {
        incentiveSubject.onNext(incentives)
    }

    /**
     * Passing the same event instance to markItineraryUpdatedEventProcessed identifies it to the
     * queue once handling is done.
     */
    fun notifyNewItineraryUpdatedEvent(event: Event) = itineraryUpdatedQueueSubject.enqueue(event)

    fun markItineraryUpdatedEventProcessed(event: Event) = itineraryUpdatedQueueSubject.markAsProcessed(event)

    fun notifyPermissionGranted(permission: PMPermission) = permissionGrantedSubject.onNext(permission)

    fun notifyPermissionDenied(permissions: List<PMPermission>) = permissionDeniedSubject.onNext(permissions)

    fun notifyWaypointDeliveryInfoUpdated(deliveryInfoUpdate: DeliveryInfoUpdate) =
            waypointDeliveryInfoUpdatedSubject.onNext(deliveryInfoUpdate)

    fun notifyWaypointAdditionalInfo(info: HashMap<String, WaypointAdditionalInfo>) =
            waypointAdditionalInfoMapSubject.onNext(info)

    fun notifyWaypointAdditionalInfoUpdated(additionalInfoUpdate: WaypointAdditionalInfoUpdate) =
            waypointAdditionalInfoUpdatedSubject.onNext(additionalInfoUpdate)

    fun notifyCustomerContactAttempted(customerContactAttemptedData: Events.CustomerContactAttemptedData) =
            customerContactAttemptedSubject.onNext(customerContactAttemptedData)

    @JvmOverloads
    fun requestUserLogout(postLogoutAction: () -> Unit = {}) = logoutRequestSubject.onNext(postLogoutAction)

    /**
     * BehaviorSubject does not suppress repeats, so calling this while already logged in emits
     * another LOGIN to loginEventObservable.
     */
    open fun notifyUserLogin() {
        loginStateSubject.onNext(LoginEvent.LOGIN)
    }

    fun notifyUserLogout() {
        loginStateSubject.onNext(LoginEvent.LOGOUT)
    }

    enum class LoginEvent {
        LOGIN, LOGOUT
    }

    companion object {
        /**
         * Public to read; only the companion can reassign it.
         */
        var REQUEST_CODE_LOCATION_RESOLUTION = 9000
            private set
    }

    /**
     * Carries both the old and new delivery info, so subscribers can compare them without their
     * own cached copy. It also lists every waypoint uuid the delivery touches.
     */
    data class DeliveryInfoUpdate(
        val waypointUuids: Set<String>,
        val deliveryUuid: String,
        val oldDeliveryInfo: DeliveryInfo,
        val newDeliveryInfo: DeliveryInfo
    )

    /**
     * Same old/new pairing as DeliveryInfoUpdate, but scoped to a single waypoint uuid.
     */
    data class WaypointAdditionalInfoUpdate(
        val waypointUuid: String,
        val oldAdditionalInfo: WaypointAdditionalInfo,
        val newAdditionalInfo: WaypointAdditionalInfo
    )
}
