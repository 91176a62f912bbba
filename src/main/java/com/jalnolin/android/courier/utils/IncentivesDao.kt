/*
 * Keeps the courier's incentives list in memory and in shared preferences, refreshes it from the
 * server, and publishes each saved list through userSubjectUtil. Construction starts two syncs.
 * One runs on every app-active event: it waits for login and the fetch timer, then polls every two
 * minutes until logout or backgrounding. The other fetches once per completed dropoff, using a
 * single location fix. Every fetch result or error pushes nextIncentivesFetchTime two minutes
 * ahead, so a quick return to the foreground waits out the remainder instead of fetching at once.
 */
package com.jalnolin.android.courier.utils

import android.annotation.SuppressLint
import android.os.SystemClock
import com.jalnolin.android.courier.ActivityLifecycleChangeHandler
import com.jalnolin.android.courier.ApplicationInfo
import com.jalnolin.android.courier.IOScheduler
import com.jalnolin.android.courier.MainThreadScheduler
import com.jalnolin.android.courier.UserScope
import com.jalnolin.android.courier.location.PMCLocationManager
import com.jalnolin.android.courier.logging.logRemote
import com.jalnolin.android.courier.model.ServerTime
import com.jalnolin.android.courier.persistence.IncentivesSharedPreferences
import com.jalnolin.android.courier.retrofit.NetworkErrorHandler
import com.jalnolin.android.courier.retrofit.WaypointApi
import com.jalnolin.android.courier.waypoint.ext.Duration
import com.jalnolin.android.courier.waypoint.ext.errorlessSubscribe
import com.jalnolin.android.courier.waypoint.ext.hours
import java.util.concurrent.TimeUnit.MILLISECONDS
import java.util.concurrent.TimeUnit.MINUTES
import messages.fleet.Fleet
import messages.fleet.FleetApiIncentives
import messages.fleet.v3.Earnings
import rx.Observable
import rx.Scheduler

// Incentives dao should be user scoped
@UserScope
class IncentivesDao constructor(private val waypointApi: WaypointApi,
                                @MainThreadScheduler private val mainThreadScheduler: Scheduler,
                                @IOScheduler private val backgroundScheduler: Scheduler,
                                private val incentivesSharedPreferences: IncentivesSharedPreferences,
                                private val pmcLocationManager: PMCLocationManager,
                                private val activityLifecycleChangeHandler: ActivityLifecycleChangeHandler,
                                private val networkErrorHandler: NetworkErrorHandler,
                                private val systemDao: SystemDao,
                                private val appSubjectUtil: AppSubjectUtil,
                                private val userSubjectUtil: UserSubjectUtil) {

    /**
     * Starts from the list saved in shared preferences, so subscribers get a value before any
     * network call; afterwards it is replaced only by updateIncentives.
     */
    var incentives: List<FleetApiIncentives.Incentive> = incentivesSharedPreferences.getIncentives().delegate

    /**
     * Elapsed-realtime millis before which a new poll should not begin; null until the first fetch
     * succeeds or fails, and null makes the timer fire at once.
     */
    private var nextIncentivesFetchTime: Long? = null

    /**
     * Emits null for each LOGOUT event; the sync chains use it as a stop signal in takeUntil.
     */
    fun logout(): Observable<Void?> {
        return userSubjectUtil.loginEventObservable
                .filter { event -> event == UserSubjectUtil.LoginEvent.LOGOUT }
                .map<Void> { null }
    }

    fun appBackgrounded(): Observable<Void?> {
        return activityLifecycleChangeHandler.applicationStateObservable
                .filter { applicationInfo -> applicationInfo.state == ApplicationInfo.State.INACTIVE }
                .map<Void> { null }
    }

    /**
     * Fires on either logout or the app turning INACTIVE, which ends the polling started by
     * syncIncentives.
     */
    fun logoutOrAppInactive(): Observable<Void?> = logout().mergeWith(appBackgrounded())

    /**
     * Delay until the stored fetch time, clamped at zero. Example: a fetch time of 120000 and a
     * now of 90000 give a 30000 ms timer; a past time or null gives 0, so the timer fires
     * immediately.
     */
    fun nextIncentivesFetchTimer(): Observable<Long> = Observable.timer(nextIncentivesFetchTime?.let {
        Math.max(it - now(), 0)
    }
            ?: 0, MILLISECONDS)

    /**
     * Called by getIncentives on both success and error, so the next allowed fetch is two minutes
     * after the latest attempt.
     */
    fun updateNextIncentivesFetchTime() {
        nextIncentivesFetchTime = now() + GET_INCENTIVES_INTERVAL_MS
    }

    @SuppressLint("RxSubscribeOnError", "RxLeakedSubscription")
    fun syncIncentivesOnAppActive() {
        // Each ACTIVE event starts its own syncIncentives chain; an earlier chain stops on
        // INACTIVE through logoutOrAppInactive.
        activityLifecycleChangeHandler.applicationStateObservable
                .filter { applicationInfo -> applicationInfo.state == ApplicationInfo.State.ACTIVE }
                .doOnNext { syncIncentives() }
                .takeUntil(logout())
                .subscribe()
    }

    @SuppressLint("RxSubscribeOnError", "RxLeakedSubscription")
    fun syncIncentivesOnWaypointCompleted() {
        // Each completed dropoff takes one location fix and fetches for it; retry() resubscribes
        // after any error, so one failed fetch does not end the dropoff listener.
        userSubjectUtil.dropoffCompletedObservable
                .flatMap { pmcLocationManager.locationUpdateObservable.take(1) }
                .flatMap { courierLocation -> getIncentives(courierLocation.latitude, courierLocation.longitude) }
                .retry()
                .observeOn(mainThreadScheduler)
                .takeUntil(logout())
                .subscribe()
    }

    @SuppressLint("RxSubscribeOnError", "RxLeakedSubscription")
    fun syncIncentives() {
        // combineLatest emits once both the first LOGIN state and the timer have emitted, so
        // polling begins only when logged in and no sooner than the stored fetch time.
        Observable.combineLatest<UserSubjectUtil.LoginEvent, Long, Unit>(
                userSubjectUtil.loginStateObservable.filter { loginEvent -> loginEvent == UserSubjectUtil.LoginEvent.LOGIN }.take(1),
                nextIncentivesFetchTimer()) { _, _ -> }
                .observeOn(mainThreadScheduler)
                .flatMap { incentivePollingWithRetry() }
                .takeUntil(logoutOrAppInactive())
                .subscribe()
    }

    /**
     * Fetches for one location fix, then after each completion waits two minutes and repeats with
     * a fresh fix. Network errors are retried after two minutes, and any other error ends the
     * stream.
     */
    fun incentivePollingWithRetry(): Observable<List<FleetApiIncentives.Incentive>> {
        return pmcLocationManager.locationUpdateObservable
                .take(1)
                .flatMap { customerLocation ->
                    getIncentives(customerLocation.latitude, customerLocation.longitude)
                }
                .repeatWhen { completed -> completed.delay(GET_INCENTIVES_INTERVAL_MS, MILLISECONDS) }
                .retryWhen { errors ->
                    errors.flatMap { throwable ->
                        if (networkErrorHandler.isNetworkException(throwable)) {
                            // Only auth problems are acted on here; other network failures are
                            // simply retried after the delay.
                            networkErrorHandler.handleAuthErrorOnly(throwable)

                            Observable.timer(GET_INCENTIVES_INTERVAL_MS, MILLISECONDS)
                        } else {
                            // Re-emitting the error makes retryWhen stop and pass it downstream.
                            Observable.error<Long>(throwable)
                        }
                    }
                }
                .observeOn(mainThreadScheduler)
    }

    /**
     * Runs the request on the background scheduler and emits the server's list.
     */
    fun getIncentives(latitude: Double, longitude: Double): Observable<List<FleetApiIncentives.Incentive>> {
        return waypointApi.getIncentives(latitude, longitude)
                .map(Fleet.IncentiveResponse::getIncentivesList)
                .doOnNext { incentives ->
                    updateNextIncentivesFetchTime()

                    // Without a known server time, the list is still emitted downstream but is
                    // neither saved nor published.
                    systemDao.serverTime?.let {
                        updateIncentives(incentives, it)
                    }
                }
                .doOnError {
                    updateNextIncentivesFetchTime()
                }
                .subscribeOn(backgroundScheduler)
    }

    /**
     * Requests the first page (offset 0) of up to 50 expired incentives; the result is not cached
     * or published.
     */
    fun getExpiredIncentives(): Observable<List<FleetApiIncentives.Incentive>> {
        val request = Fleet.ExpiredIncentivesRequest.newBuilder()
        request.pageSize = EXPIRED_INCENTIVES_DEFAULT
        request.pageOffset = 0

        return waypointApi.getExpiredIncentives(request.build())
                .map(Fleet.ExpiredIncentivesResponse::getIncentivesList)
    }

    /**
     * The response is flattened, and first keeps the incentive whose uuid matches; if none
     * matches, first signals a NoSuchElementException.
     */
    fun getIncentiveByUuid(uuid: String): Observable<FleetApiIncentives.Incentive> {
        val request = Fleet.IncentiveListRequest.newBuilder().addIncentiveUuid(uuid).build()

        return waypointApi.getIncentivesByUuid(request)
                .map(Fleet.IncentiveResponse::getIncentivesList)
                .flatMap { Observable.from(it) }
                .first { incentive -> incentive.uuid == uuid }
    }

    fun getIncentiveEarnings(uuid: String): Observable<List<Earnings.Section>> {
        val request: Earnings.IncentiveEarningsRequest
        run {
            val builder = Earnings.IncentiveEarningsRequest.newBuilder()
            builder.incentiveUuid = uuid
            request = builder.build()
        }
        return waypointApi.getIncentiveEarnings(request)
                .map(Earnings.IncentiveEarningsResponse::getSectionsList)
    }

    /**
     * The field is set before notifying, so listeners that read incentives see the new list; the
     * list is stored alongside serverTime.
     */
    private fun updateIncentives(incentives: List<FleetApiIncentives.Incentive>, serverTime: ServerTime) {
        this.incentives = incentives
        incentivesSharedPreferences.saveIncentives(incentives, serverTime)

        userSubjectUtil.notifyNewIncentives(incentives)
    }

    companion object {
        /**
         * Both the polling period and the minimum gap between fetches.
         */
        val GET_INCENTIVES_INTERVAL_MS: Long = MINUTES.toMillis(2)
        /**
         * Age beyond which the stored incentives are cleared when a server time arrives.
         */
        val STALE_INCENTIVES_DURATION: Duration = 12.hours
        private const val EXPIRED_INCENTIVES_DEFAULT = 50
    }

    /**
     * These listeners run for the life of this user-scoped object, until logout.
     */
    init {
        syncIncentivesOnAppActive()
        syncIncentivesOnWaypointCompleted()

        // publish the stored incentives as the initial state
        userSubjectUtil.notifyNewIncentives(this.incentives)

        // For each server time emitted before logout, stored incentives stale by that time are
        // replaced with an empty list, which is saved and published.
        appSubjectUtil.serverTimeObservable
                .subscribeOn(backgroundScheduler)
                .observeOn(backgroundScheduler)
                .takeUntil(logout())
                .errorlessSubscribe {
                    // Remove stale incentives
                    if (incentivesSharedPreferences.getIncentives().isStale(it, STALE_INCENTIVES_DURATION)) {
                        logRemote("Remove stale incentives: > $STALE_INCENTIVES_DURATION old")
                        updateIncentives(listOf(), it)
                    }
                }
    }

    /**
     * Monotonic time since boot, unaffected by wall-clock changes, so fetch scheduling survives
     * clock adjustments; it is not comparable with server time.
     */
    fun now() = SystemClock.elapsedRealtime()
}
