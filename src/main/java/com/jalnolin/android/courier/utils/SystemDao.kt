package com.jalnolin.android.courier.utils

import com.jalnolin.android.courier.IOScheduler
import com.jalnolin.android.courier.Testable
import com.jalnolin.android.courier.model.BatteryData
import com.jalnolin.android.courier.model.ServerTime
import com.jalnolin.android.courier.persistence.ServerTimeSharedPreferences
import com.jalnolin.android.courier.service.BatteryDataManager
import com.jalnolin.android.courier.service.NetworkObserver
import com.jalnolin.android.courier.waypoint.ext.Duration
import com.jalnolin.android.courier.waypoint.ext.minutes
import java.util.concurrent.TimeUnit
import org.midefen.memoization.memoize
import rx.Observable
import rx.Scheduler
import rx.Subscription
import rx.subjects.PublishSubject

/**
 * @see NetworkObserver
 * @see BatteryDataManager
 */
@Testable
class SystemDao(
    internal val networkObserver: NetworkObserver,
    private val batteryDataManager: BatteryDataManager,
    private val appSubjectUtil: AppSubjectUtil,
    @IOScheduler private val backgroundScheduler: Scheduler,
    private val serverTimeSharedPreferences: ServerTimeSharedPreferences
) {

    /**
     * Emits an event on each power cycle.
     */
    private val powerCycleEventSubject: PublishSubject<Void> = PublishSubject.create()

    /**
     * The last server time recorded by the application.
     *
     * @return Most recent ServerTime
     */
    private var internalServerTime: ServerTime? = serverTimeSharedPreferences.getServerTime()
    val serverTime: ServerTime? get() = internalServerTime

    /**
     * Cached connectivity observer.
     * Allows dedupe of system fetch for multiple subscribers.
     */
    private val networkStatusObserver: () -> Observable<ConnectivityStatus> = {
        networkObserver.observeConnectivity()
            .subscribeOn(backgroundScheduler)
            .map { status ->
                when (status) {
                    // Only the two HAS_INTERNET states and ONLINE count as online. Every other
                    // status maps to OFFLINE, including a connection without internet, so
                    // subscribers only ever see ONLINE or OFFLINE.
                    ConnectivityStatus.MOBILE_CONNECTED_HAS_INTERNET,
                    ConnectivityStatus.WIFI_CONNECTED_HAS_INTERNET,
                    ConnectivityStatus.ONLINE -> ConnectivityStatus.ONLINE
                    else -> ConnectivityStatus.OFFLINE
                }
            }
            .share() // Share source observable
            .replay(CACHE_AMOUNT) // Always cache the most recent status
            .autoConnect(MIN_SUBSCRIBERS) { networkStatusSubscription = it }
    }.memoize()

    /**
     * Cached observer for battery status.
     *
     * Allows dedupe of system fetch for multiple subscribers.
     */
    private val batteryStatusObserver: () -> Observable<BatteryStatus?> = {
        batteryDataManager.observeBattery()
            .sample(SAMPLE_TIME.toLong(), TimeUnit.MINUTES)
            .subscribeOn(backgroundScheduler)
            .filter(BatteryStatus.isEqualToOne(BatteryStatus.EXTREMELY_LOW, BatteryStatus.LOW, BatteryStatus.CHARGING))
            .share() // Share source observable
    }.memoize()

    /**
     * Set by autoConnect when the first subscriber connects the shared source, and null until
     * networkStatus has been subscribed. Unsubscribing it stops the upstream for every subscriber
     * at once.
     */
    internal var networkStatusSubscription: Subscription? = null

    /**
     * memoize makes every read return the same Observable instance, so all callers share one
     * source and get the replayed latest status.
     */
    val networkStatus: Observable<ConnectivityStatus>
        get() = networkStatusObserver()

    /**
     * Emits at most one reading per minute, and only EXTREMELY_LOW, LOW or CHARGING; any other
     * status is dropped.
     */
    val batteryStatusIfLow: Observable<BatteryStatus?>
        get() = batteryStatusObserver()

    /**
     * A slow subscriber receives only the latest pending power-cycle event.
     */
    val powerCycleEventObservable: Observable<Void> = powerCycleEventSubject.onBackpressureLatest()

    fun getCurrentBatteryData(): BatteryData? {
        // Read once into a local so the null check and the use see the same value.
        // notifyPowerCycleEvent can null the field, and until a time is recorded this returns
        // null.
        val serverTime = serverTime
        if (serverTime != null) {
            val batteryLevel = batteryDataManager.getBatteryLevel()
            return BatteryData(serverTime, batteryLevel)
        }
        return null

    }

    /**
     * Does nothing while no server time is recorded.
     */
    fun saveBatteryLevelAtAppForegrounded() {
        val serverTime = serverTime
        if (serverTime != null) {
            batteryDataManager.saveBatteryLevelAtAppForegrounded(serverTime)
        }
    }

    fun logBatteryDrainAtAppBackgrounded() {
        val serverTime = serverTime
        if (serverTime != null) {
            batteryDataManager.logBatteryDrainAtAppBackgrounded(serverTime)
        }
    }

    fun logBatteryDrainDeliveryCompleted(deliveryUuid: String, batteryData: BatteryData?) {
        val serverTime = serverTime
        if (serverTime != null) {
            batteryDataManager.logBatteryDrainDeliveryCompleted(deliveryUuid, batteryData, serverTime)
        }
    }

    fun stopNetworkStatusSubscription() {
        networkStatusSubscription?.unsubscribe()
    }


    /**
     * Update the latest internal server time.
     *
     * @param serverTime Most recent updated server time
     */
    fun notifyNewServerTime(serverTime: ServerTime) {
        // Persisted so a new SystemDao starts from this value through getServerTime().
        serverTimeSharedPreferences.setServerTime(serverTime)
        internalServerTime = serverTime
        appSubjectUtil.notifyNewServerTime(serverTime)
    }

    /**
     * Clear the stored and in-memory server time.
     *
     * We publish a new 'empty' [ServerTime] so that any components listening for time
     * changes stop reporting data against a potentially stale time-stamp.
     */
    fun notifyPowerCycleEvent() {
        // After this, the battery methods skip their work until notifyNewServerTime is called
        // again.
        internalServerTime = null
        serverTimeSharedPreferences.clearServerTime()
        appSubjectUtil.notifyNewServerTime(ServerTime.EMPTY)
        // A PublishSubject only delivers to current subscribers, so a later subscriber never sees
        // this event.
        powerCycleEventSubject.onNext(null) // Empty Void
    }

    companion object {
        /**
         * The minimum server time difference which will trigger time update call.
         */
        val SERVER_TIME_THROTTLE_DURATION: Duration = 1.minutes
        /**
         * A replay of 1 gives late subscribers the current status immediately. MIN_SUBSCRIBERS of
         * 1 connects the source on the first subscription.
         */
        private const val CACHE_AMOUNT = 1 // Only cache most recent
        private const val MIN_SUBSCRIBERS = 1
        private const val SAMPLE_TIME = 1 // minutes
    }
}
