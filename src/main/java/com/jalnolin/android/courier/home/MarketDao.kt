/*
 * Combines a repeatedly polled market status with a zones list that is fetched once and then
 * cached, and shares the resulting pairs among all subscribers through one upstream connection.
 * getMarketStatusAndZones builds the combined stream lazily and then reuses it. The first
 * subscriber starts the requests. stopMarketAndZoneRequests cancels them and drops the stream, so
 * the next call builds a fresh one. Both network calls run on the injected I/O scheduler and retry
 * on failure.
 */
package com.jalnolin.android.courier.home

import com.jalnolin.android.courier.IOScheduler
import com.jalnolin.android.courier.UserScope
import com.jalnolin.android.courier.model.MarketStatus
import com.jalnolin.android.courier.model.Zones
import com.jalnolin.android.courier.retrofit.NetworkFuncs
import com.jalnolin.android.courier.retrofit.PostmateApi
import java.util.concurrent.TimeUnit
import rx.Observable
import rx.Scheduler
import rx.Subscription

@UserScope // Data access object shared within the user scope.
class MarketDao constructor(
    private val postmateApi: PostmateApi,
    @IOScheduler private val backgroundScheduler: Scheduler,
    private val networkFuncs: NetworkFuncs
) {

    /**
     * Delays are in seconds. A status poll repeats 120 s after the previous one completes, and an
     * error that remains after the timeout retries is retried 240 s later.
     */
    companion object {
        private const val CACHE_AMOUNT = 1
        private const val MIN_SUBSCRIBERS = 1
        private const val NETWORK_ERROR_RETRY_AMOUNT = 3
        private const val NETWORK_ERROR_RETRY_DELAY_SECONDS = 5
        private const val MARKET_STATUS_INTERVAL_TIME_SECONDS = 120L
        private const val RETRY_DELAY_SECONDS = 240L
    }

    /**
     * Set by autoConnect when the first subscriber connects; only stopMarketAndZoneRequests clears
     * it.
     */
    private var marketStatusAndZonesSubscription: Subscription? = null
    private var marketStatusAndZonesObservable: Observable<Pair<MarketStatus, Zones>>? = null
    /**
     * Holds the zones from the last successful fetch. stopMarketAndZoneRequests does not clear it,
     * so a rebuilt stream reuses these zones without a request.
     */
    private var zones: Zones? = null

    fun getMarketStatusAndZones(): Observable<Pair<MarketStatus, Zones>> {
        return marketStatusAndZonesObservable ?: createMarketStatusAndZonesObservable().also {
            marketStatusAndZonesObservable = it
        }
    }

    /**
     * Errors that survive the timeout retries are never passed on. Each one resubscribes after 240
     * s, and every completion resubscribes after 120 s, so this stream keeps polling until it is
     * unsubscribed.
     */
    private fun marketStatusPollingWithRetry(): Observable<MarketStatus> {
        return postmateApi.marketStatus()
            .subscribeOn(backgroundScheduler)
            .retryWhen(
                networkFuncs.exponentialRetryOnTimeout(
                    NETWORK_ERROR_RETRY_AMOUNT,
                    NETWORK_ERROR_RETRY_DELAY_SECONDS,
                    TimeUnit.SECONDS
                )
            )
            .retryWhen { t -> t.flatMap { Observable.timer(RETRY_DELAY_SECONDS, TimeUnit.SECONDS) } }
            .repeatWhen { observable -> observable.delay(MARKET_STATUS_INTERVAL_TIME_SECONDS, TimeUnit.SECONDS) }
    }

    fun zonesWithRetry(): Observable<Zones> {
        return if (zones != null) {
            // Emits the cached zones without a network request.
            Observable.create<Zones> { subscriber -> subscriber.onNext(zones) }
        } else {
            postmateApi.zones()
                .subscribeOn(backgroundScheduler)
                .retryWhen(
                    networkFuncs.exponentialRetryOnTimeout(
                        NETWORK_ERROR_RETRY_AMOUNT,
                        NETWORK_ERROR_RETRY_DELAY_SECONDS,
                        TimeUnit.SECONDS
                    )
                )
                .retryWhen { t -> t.flatMap { Observable.timer(RETRY_DELAY_SECONDS, TimeUnit.SECONDS) } }
                .doOnNext { zonesResponse -> zones = zonesResponse }
        }
    }

    fun createMarketStatusAndZonesObservable(): Observable<Pair<MarketStatus, Zones>> {
        // combineLatest emits nothing until both sources have emitted. After that it emits a new
        // pair for each status poll, using the latest zones. replay(1) gives late subscribers the
        // most recent pair.
        return Observable.combineLatest(
            marketStatusPollingWithRetry(),
            zonesWithRetry()
        ) { marketStatusResponse: MarketStatus, zonesResponse: Zones -> Pair(marketStatusResponse, zonesResponse) }
            .subscribeOn(backgroundScheduler)
            .replay(CACHE_AMOUNT)
            .autoConnect(MIN_SUBSCRIBERS) { subscription -> marketStatusAndZonesSubscription = subscription }
    }

    fun stopMarketAndZoneRequests() {
        marketStatusAndZonesSubscription?.unsubscribe()
        marketStatusAndZonesSubscription = null
        marketStatusAndZonesObservable = null
    }
}
