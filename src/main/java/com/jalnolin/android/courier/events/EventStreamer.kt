/*
 * Keeps one gRPC streaming events call open while four conditions hold, and reopens it after a
 * pause when it ends. The conditions are: no call in progress, network online, a courier present,
 * and a connection requested. The subjects behind these conditions feed a combineLatest gate. When
 * the gate passes, it marks a call in progress and runs connect() on the background scheduler, and
 * each response goes to EventProcessor. Completion or error sends true to retrySubject, which
 * starts a timer whose firing clears the in-progress flag and reopens the gate. Logout or
 * disconnectIfConnected cancels the call and any pending retry.
 */
package com.jalnolin.android.courier.events

import com.jalnolin.android.courier.FleetApiTraceIdProvider
import com.jalnolin.android.courier.IOScheduler
import com.jalnolin.android.courier.UserScope
import com.jalnolin.android.courier.analytics.PMCMParticle
import com.jalnolin.android.courier.experiments.ExperimentEventStreaming
import com.jalnolin.android.courier.job.WaypointDao
import com.jalnolin.android.courier.logging.logRemote
import com.jalnolin.android.courier.logging.logRemoteNonFatal
import com.jalnolin.android.courier.logging.logV
import com.jalnolin.android.courier.model.Event
import com.jalnolin.android.courier.utils.ConnectivityStatus
import com.jalnolin.android.courier.utils.GrpcUtil
import com.jalnolin.android.courier.utils.SystemDao
import com.jalnolin.android.courier.utils.UserSubjectUtil
import com.jalnolin.android.courier.waypoint.ext.Duration
import com.jalnolin.android.courier.waypoint.ext.seconds

import io.grpc.ManagedChannel

import java.util.concurrent.TimeUnit

import messages.fleet.Events

import rx.Observable
import rx.Scheduler
import rx.Subscription
import rx.subjects.BehaviorSubject
import rx.subjects.PublishSubject

import services.fleet.FleetServiceGrpc

@UserScope
class EventStreamer(
    private val eventProcessor: EventProcessor,
    @IOScheduler private val backgroundScheduler: Scheduler,
    private val mParticle: PMCMParticle,
    private val experimentEventStreaming: ExperimentEventStreaming,
    private val fleetServiceStub: FleetServiceGrpc.FleetServiceStub,
    private val channel: ManagedChannel,
    private val traceIdProvider: FleetApiTraceIdProvider,
    private val grpcUtil: GrpcUtil,
    waypointDao: WaypointDao,
    systemDao: SystemDao,
    userSubjectUtil: UserSubjectUtil
    ) {

    companion object {
        /**
         * Pause before a finished or failed stream is reopened; startRetry turns it into a Long
         * and reads it as seconds, so 3.seconds gives timer(3, SECONDS).
         */
        val RETRY_INTERVAL: Duration = 3.seconds
    }

    /**
     * The live stream; connect() replaces it, and cancelRpc unsubscribes it and sets it to null.
     */
    private var eventStreamSubscription: Subscription? = null
    private var retrySubscription: Subscription? = null
    /**
     * True only while a retry timer is pending, so extra retry signals during the wait do not
     * stack timers.
     */
    private var retrying = false

    /**
     * Starts false so the first connection can happen; it is true from the moment the gate passes
     * until cancelRpc or the retry timer clears it.
     */
    private val isConnectionInProgress: BehaviorSubject<Boolean> = BehaviorSubject.create(false)
    /**
     * Has no initial value, so combineLatest emits nothing until the first ONLINE or OFFLINE
     * reading arrives.
     */
    private val isNetworkConnected: PublishSubject<Boolean> = PublishSubject.create()
    /**
     * Also has no initial value; it gets true from the first courier emission and false on logout.
     */
    private val hasCourier: PublishSubject<Boolean> = PublishSubject.create()
    /**
     * Set by connectIfNotConnected and disconnectIfConnected.
     */
    private val shouldInitConnection: BehaviorSubject<Boolean> = BehaviorSubject.create(false)

    private val retrySubject: PublishSubject<Boolean> = PublishSubject.create()

    init {
        Observable.combineLatest(
                isConnectionInProgress.onBackpressureLatest(),
                isNetworkConnected.onBackpressureLatest(),
                hasCourier.onBackpressureLatest(),
                shouldInitConnection.onBackpressureLatest(),
                { connectionInProgress: Boolean, networkConnected: Boolean, courier: Boolean, connect: Boolean ->
                    ((!connectionInProgress) && networkConnected && courier && connect).apply {
                        val log = "isConnectionInProgress:$connectionInProgress"+
                                  ", isNetworkConnected:$networkConnected" +
                                  ", hasCourier:$courier" +
                                  ", shouldInitConnection:$connect" +
                                  ", shouldConnect:$this"
                        this@EventStreamer.logRemote("Connection Condition:$log")
                        if (experimentEventStreaming.shouldLogToMParticle()) {
                            mParticle.logEventStreamingConnectionConditionChanged(log)
                        }
                        // Setting the flag inside the combiner makes the next combined value
                        // false. Example: false, true, true, true gives true, then the
                        // recombination with true in place of the first false gives false. So
                        // later input changes cannot start a second connection until the flag is
                        // cleared.
                        if (this) {
                            isConnectionInProgress.onNext(true)
                        }
                    }
                })
        .observeOn(backgroundScheduler)
        .onBackpressureLatest()
        .subscribe(
                { if (it) {
                    connect()
                }
                },
                { ex -> logRemoteNonFatal("Event Streamer - Connect Error", ex) }
        )

        // Only the first courier emission counts, and its value is not examined; hasCourier turns
        // true once per instance unless a logout sets it false.
        waypointDao.courierImmediateObservable
                .observeOn(backgroundScheduler)
                .first()
                .subscribe(
                        { hasCourier.onNext(true) },
                        { ex -> logRemoteNonFatal("Event Streamer - Courier Update Error", ex) }
                )

        systemDao.networkStatus
                .onBackpressureLatest()
                .observeOn(backgroundScheduler)
                .subscribe(
                        { networkState ->
                            when (networkState) {
                                ConnectivityStatus.ONLINE -> isNetworkConnected.onNext(true)
                                ConnectivityStatus.OFFLINE -> isNetworkConnected.onNext(false)
                                // SystemDao folds the other readings into ONLINE and OFFLINE.
                                else -> {}
                            }
                        },
                        { ex -> logRemoteNonFatal("Event Streamer - Network Status Error", ex) }
                )

        userSubjectUtil.loginEventObservable
                .observeOn(backgroundScheduler)
                .filter(UserSubjectUtil.LoginEvent.LOGOUT::equals)
                .subscribe({ _: UserSubjectUtil.LoginEvent ->
                    logRemote("User Logout please disconnect")
                    // Clearing hasCourier keeps the gate shut even though cancelRpc is about to
                    // reset the in-progress flag to false.
                    hasCourier.onNext(false)
                    cancelRpc()
                    // Also drops a retry timer directly, in addition to the false that cancelRpc
                    // queues on retrySubject.
                    retrySubscription?.unsubscribe()
                })

        // Retry start and stop both run on the background scheduler, in the order they were sent.
        retrySubject.onBackpressureLatest()
            .observeOn(backgroundScheduler)
            .subscribe(
                { shouldRetry ->
                    if (shouldRetry) {
                        startRetry()
                    } else {
                        stopRetry()
                    }
                },
                { ex -> logRemoteNonFatal("Event Streamer - Retry Error", ex) }
            )
    }

    private fun cancelRpc() {
        logV("Cancelling RPC")
        // Stops any pending retry before ending the stream; clearing the flag last reopens the
        // gate, so callers must first close another condition or a reconnect follows.
        retrySubject.onNext(false)
        eventStreamSubscription?.unsubscribe()
        eventStreamSubscription = null
        isConnectionInProgress.onNext(false)
    }

    fun connectIfNotConnected() {
        // Only a request; the stream opens once the other three gate conditions also hold.
        shouldInitConnection.onNext(true)
    }

    fun disconnectIfConnected() {
        // Must come before cancelRpc, or clearing the in-progress flag there would let the gate
        // reconnect at once.
        shouldInitConnection.onNext(false)
        cancelRpc()
    }

    internal fun connect() {
        // Ends any previous stream so only one subscription feeds EventProcessor.
        eventStreamSubscription?.unsubscribe()
        val token = eventProcessor.currentPageToken
        logRemote("Connecting to streaming server now: currentToken:$token, channelState:${channel.getState(false)}")

        val request = Events.EventsRequest.newBuilder()
                .setLimit(20)
                .setToken(token)
                .build()
        // Read once per connection and attached to every response of this stream.
        val traceId = traceIdProvider.traceId

        eventStreamSubscription = grpcUtil.getObservableFromRpc { fleetServiceStub.events(request, it) }
                .observeOn(backgroundScheduler)
                .doOnCompleted { retrySubject.onNext(true) }
                .subscribe(
                    { response ->
                        logRemote("#${this.hashCode()}:New Events Response with ${response.eventsCount} events, next-token: ${response.nextToken}, traceId:$traceId")
                        eventProcessor.onEventsResponse(response, Event.EventFetchMethod.GRPC_STREAM, traceId)
                    },
                    { ex ->
                        logRemoteNonFatal("Event Streamer - Connect Finished Error", ex)
                        retrySubject.onNext(true)
                    }
                )
    }

    /**
     * Does nothing unless a timer is pending.
     */
    private fun stopRetry() {
        if (retrying) {
            retrySubscription?.unsubscribe()
            retrying = false
        }
    }

    /**
     * Ignores the request while a timer is pending, so a completion and an error close together
     * start only one timer.
     */
    private fun startRetry() {
        if (!retrying) {
            val interval = RETRY_INTERVAL.toLong()
            retrying = true
            retrySubscription = Observable.timer(interval, TimeUnit.SECONDS)
                    .observeOn(backgroundScheduler)
                    .subscribe(
                            {
                                retrying = false
                                // Lets the channel reconnect without waiting out its own backoff;
                                // clearing the flag next lets the gate call connect() if the other
                                // conditions still hold.
                                channel.resetConnectBackoff()
                                isConnectionInProgress.onNext(false)
                            },
                            {
                                // Clears the pending state so a later retry signal can start a new
                                // timer.
                                retrying = false
                                logRemote("Retry interrupted")
                            }
                    )
        }
    }
}
