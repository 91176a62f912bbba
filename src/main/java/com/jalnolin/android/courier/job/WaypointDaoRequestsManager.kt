package com.jalnolin.android.courier.job

import android.annotation.SuppressLint

import com.jalnolin.android.courier.IOScheduler
import com.jalnolin.android.courier.UserScope
import com.jalnolin.android.courier.analytics.Particule
import com.jalnolin.android.courier.experiments.ExperimentEnableRequestThresholdReachedAnalytics
import com.jalnolin.android.courier.logging.logD
import com.jalnolin.android.courier.retrofit.NetworkErrorHandler
import com.jalnolin.android.courier.utils.OnNetworkError
import com.jalnolin.android.courier.utils.OnNetworkErrorNoAction
import com.jalnolin.android.courier.utils.OnNetworkSuccessNoAction

import java.util.Queue
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.atomic.AtomicInteger

import rx.Observable
import rx.Scheduler
import rx.Subscription
import rx.functions.Action1
import rx.subjects.BehaviorSubject

/**
 * Handles scheduling of requests.
 *
 * Requests are queued and executed one at a time once no request is ongoing.
 */
@UserScope
class WaypointDaoRequestsManager @SuppressLint("RxLeakedSubscription")
constructor(private val ongoingRequestCountSubject: BehaviorSubject<AtomicInteger>,
                    private val networkErrorHandler: NetworkErrorHandler,
                    @IOScheduler private val ioScheduler: Scheduler,
                    private val particule: Particule,
                    private val experimentEnableRequestThresholdReachedAnalytics: ExperimentEnableRequestThresholdReachedAnalytics) {
    companion object {
        /**
         * Ongoing request count at which the count is logged to analytics.
         */
        const val LOGGING_ONGOING_REQUEST_COUNT_THRESHOLD = 10
    }

    /**
     * Queue of requests waiting to be executed.
     */
    private val queue: Queue<Observable<out Any?>>

    /**
     * Bind the ongoing request count subject to execute the request in
     * its queue if there are no ongoing requests.
     */
    init {
        // A concurrent queue, because addRequest and the io-scheduler subscriber may touch it from
        // different threads.
        queue = ConcurrentLinkedQueue()

        // Every count update is handled on the io scheduler; BehaviorSubject replays the latest
        // count to this subscriber on subscribe.
        ongoingRequestCountSubject
                .observeOn(ioScheduler)
                .subscribe(object : Action1<AtomicInteger> {
                    override fun call(integer: AtomicInteger) {
                        val requestCount = integer.get()

                        // Logs only when the experiment allows and the count is at least 10; e.g.
                        // a count of 12 logs threshold 10 and count 12.
                        if(experimentEnableRequestThresholdReachedAnalytics.shouldLog
                                && requestCount >= LOGGING_ONGOING_REQUEST_COUNT_THRESHOLD) {
                            particule.logNetworkMetricsOngoingRequestCountThresholdExceeded(
                                    LOGGING_ONGOING_REQUEST_COUNT_THRESHOLD, requestCount)
                        }

                        // Each zero reading starts at most one queued request.
                        if (requestCount == 0) {
                            executeFirstInQueue()
                        }
                    }
                }, OnNetworkErrorNoAction(networkErrorHandler))
    }

    /**
     * Execute the request right away if no request is ongoing, otherwise add it to the queue
     */
    fun addRequest(request: Observable<out Any?>) {
        // Until the subject has emitted a count, every request is queued instead of run.
        if (ongoingRequestCountSubject.hasValue() && ongoingRequestCountSubject.value.get() == 0) {
            logD("Executing request synchronously")
            request.execute()
        } else {
            logD("Adding a request to the queue")
            queue.add(request)
        }
    }

    /**
     * Execute the first waypoint request in the list
     */
    @SuppressLint("RxLeakedSubscription")
    fun executeFirstInQueue() {
        // Does nothing on an empty queue; runs at most one request per call.
        if (queue.peek() != null) {
            logD("Executing 1 request from front of queue")
            val request = queue.poll()
            request.execute()
        }
    }

    /**
     * Subscribe to the observable on the io scheduler. Of the http errors
     * only auth errors are handled.
     */
    private fun Observable<out Any?>.execute(): Subscription {
        // Subscription and delivery both run on the io scheduler, and success results are
        // discarded.
        return subscribeOn(ioScheduler)
                .observeOn(ioScheduler)
                .subscribe(OnNetworkSuccessNoAction(), object : OnNetworkError(networkErrorHandler) {
                    override fun onHttpException(throwable: Throwable) {
                        // HTTP failures other than auth errors are not acted on here.
                        mNetworkErrorHandler.handleAuthErrorOnly(throwable)
                    }
                })
    }

}
