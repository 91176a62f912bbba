/*
 * Builds one v3 earnings request for a page token and feeds the response into the shared paging
 * cache in BaseEarningsDao.
 */
package com.jalnolin.android.courier.waypoint.model.earnings

import com.jalnolin.android.courier.IOScheduler
import com.jalnolin.android.courier.MainThreadScheduler
import com.jalnolin.android.courier.UserScope
import com.jalnolin.android.courier.retrofit.NetworkFuncs
import com.jalnolin.android.courier.retrofit.WaypointApi
import com.jalnolin.android.courier.waypoint.ext.toInt32Value
import com.jalnolin.android.courier.waypoint.ext.toStringValue
import messages.fleet.v3.Earnings
import rx.Observable
import rx.Scheduler

@UserScope
class EarningsDaoV3
constructor(
    waypointApi: WaypointApi,
    @MainThreadScheduler mainThreadScheduler: Scheduler,
    @IOScheduler ioScheduler: Scheduler,
    networkFuncs: NetworkFuncs
) : BaseEarningsDao<Earnings.Screen>(
    waypointApi, mainThreadScheduler, ioScheduler, networkFuncs) {

    override fun getEarningsObservable(earningsToken: String?): Observable<List<Earnings.Screen>> {
        val requestBuilder = Earnings.GetEarningsRequest.newBuilder()
        // A null token leaves the field unset, which asks for the first page.
        earningsToken?.let { requestBuilder.token = it.toStringValue() }

        // Asks for at most 50 entries per page.
        requestBuilder.limit = BaseEarningsDao.EARNINGS_FETCH_LIMIT.toInt32Value()

        // Work runs on ioScheduler and results arrive on mainThreadScheduler, so handleResponse
        // and the cache mutations below run on the main scheduler.
        return waypointApi.getCourierEarningsV3(requestBuilder.build())
            .subscribeOn(ioScheduler)
            .observeOn(mainThreadScheduler)
            .retryWhen(retryOnErrorFunc())
            .doOnNext { response -> handleResponse(response.nextToken, response.hasMore) }
            .map { earningsResponse -> listOf(earningsResponse.screen) }
            .doOnNext({ earningsList -> earnings.addAll(earningsList) })
    }
}
