/*
 * Keeps a paged cache of earnings items fetched by a subclass, along with the next-page token and
 * whether the server says more pages exist. fetchLatestEarnings clears the token so that the next
 * response counts as a first page, and fetchEarningsAfterLastPage reuses the stored token. A
 * subclass must call handleResponse for each response before appending its items to earnings,
 * because handleResponse decides first-page status from the token it is about to replace.
 */
package com.jalnolin.android.courier.waypoint.model.earnings

import com.jalnolin.android.courier.logging.logV
import com.jalnolin.android.courier.retrofit.NetworkFuncs
import com.jalnolin.android.courier.retrofit.WaypointApi
import java.util.concurrent.TimeUnit
import rx.Observable
import rx.Scheduler

/**
 * Base DAO that pages through earnings and caches the fetched results.
 */
abstract class BaseEarningsDao<T>(
    val waypointApi: WaypointApi,
    val mainThreadScheduler: Scheduler,
    val ioScheduler: Scheduler,
    val networkFuncs: NetworkFuncs
) {
    companion object {
        const val RETRY_DELAY_SECONDS = 2
        const val RETRY_AMOUNT = 2
        const val EARNINGS_FETCH_LIMIT: Int = 50
    }

    /**
     * Null means no page has been handled since the last reset or refresh, so the next handled
     * response is treated as a first page.
     */
    private var earningsToken: String? = null
    var hasMoreEarnings = true
    val earnings = ArrayList<T>()

    fun fetchLatestEarnings(): Observable<List<T>> {
        earningsToken = null
        return getEarningsObservable(null)
    }

    fun fetchEarningsAfterLastPage(): Observable<List<T>> =
        if (hasMoreEarnings)
            getEarningsObservable(earningsToken)
        else
            Observable.just(ArrayList())

    fun resetEarningsCache() {
        earnings.clear()
        earningsToken = null
        hasMoreEarnings = true
    }

    fun handleResponse(nextToken: String?, hasMore: Boolean) {
        val isFirstPage = earningsToken == null
        this.earningsToken = nextToken
        hasMoreEarnings = hasMore
        logV("earningsToken $earningsToken hasMoreEarnings $hasMoreEarnings")

        // A first-page response clears every cached page; the subclass appends the current response
        // only after this runs, so that response survives.
        if (isFirstPage) {
            earnings.clear()
        }
    }

    abstract fun getEarningsObservable(earningsToken: String?): Observable<List<T>>

    protected fun retryOnErrorFunc() =
        networkFuncs.exponentialRetryOnTimeout(RETRY_AMOUNT, RETRY_DELAY_SECONDS, TimeUnit.SECONDS)
}
