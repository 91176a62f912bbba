/*
 * Loads the earnings for one incentive off the main thread and shows them as a list. Every
 * delivery item from every section's deliveries groups is flattened into one adapter. The screen
 * is switched between LOADING, EARNINGS and ERROR states as the request moves along.
 * fetchIncentiveEarnings stores each request's subscription in compositeSubscription, and
 * onDestroy clears it. Taps on list cells come back from the adapter as a Ui.Sheet and are passed
 * to the screen through onCellClick.
 */
package com.jalnolin.android.courier.earnings.v4

import android.content.Context

import androidx.recyclerview.widget.LinearLayoutManager

import com.jalnolin.android.courier.BaseActivityPresenter
import com.jalnolin.android.courier.IOScheduler
import com.jalnolin.android.courier.MainThreadScheduler
import com.jalnolin.android.courier.fresco.ImageLoaderManager
import com.jalnolin.android.courier.incentives.IncentiveEarningsAdapter
import com.jalnolin.android.courier.retrofit.NetworkErrorHandler
import com.jalnolin.android.courier.utils.IncentivesDao
import com.jalnolin.android.courier.utils.OnNetworkError
import com.jalnolin.android.courier.waypoint.ext.errorlessSubscribe

import messages.fleet.ui.Ui
import messages.fleet.v3.Earnings

import rx.Scheduler
import rx.Subscription
import rx.subscriptions.CompositeSubscription

class EarningsPresenterV4(
        private val incentivesDao: IncentivesDao,
        private val context: Context,
        private val imageLoader: ImageLoaderManager,
        @MainThreadScheduler private val mainThreadScheduler: Scheduler,
        @IOScheduler private val backgroundScheduler: Scheduler,
        private val networkErrorHandler: NetworkErrorHandler,
        private val screen: EarningsScreenV4
) : BaseActivityPresenter(screen) {

    /**
     * Holds every fetch subscription so that onDestroy can cancel loads still in flight; clear()
     * unsubscribes them but leaves the composite usable for later adds.
     */
    val compositeSubscription = CompositeSubscription()

    override fun onDestroy() {
        super.onDestroy()

        compositeSubscription.clear()

    }

    fun fetchIncentiveEarnings(incentiveUuid: String) {
        // LOADING is set right away on the calling thread, before the request is subscribed.
        screen.setState(EarningsScreenV4.EarningsScreenState.LOADING)
        var subscription: Subscription = incentivesDao.getIncentiveEarnings(incentiveUuid)
                .subscribeOn(backgroundScheduler)
                .observeOn(mainThreadScheduler)
                .subscribe(
                        {
                            // Create sections group items to display to the view within incentive
                            val sections: List<Earnings.Section> = it

                            // Items are joined in section order, then group order: sections with 2
                            // and 3 delivery items give 5 rows. An empty response still leads to
                            // EARNINGS with zero rows.
                            var groupItems = mutableListOf<Earnings.DeliveriesGroup.Item>()
                            sections.forEach {

                                val section = it
                                // Groups holding any other oneof case add nothing to the list.
                                section.groupsList.filter { group -> group.groupOneofCase == Earnings.Section
                                                    .Group.GroupOneofCase.DELIVERIES_GROUP }
                                        .forEach {
                                            val deliveriesGroup = it.deliveriesGroup
                                            groupItems.addAll(deliveriesGroup.itemsList)
                                        }
                            }

                            var EarningsAdapterV4 = IncentiveEarningsAdapter(groupItems, imageLoader)
                            // Each tapped cell emits a Ui.Sheet, which is routed to onCellClick.
                            EarningsAdapterV4.cellDestinationClicks.errorlessSubscribe(
                                    this::onCellClick)

                            screen.setState(EarningsScreenV4.EarningsScreenState.EARNINGS)
                            screen.setupEarningsListView(EarningsAdapterV4, LinearLayoutManager(context))
                        },
                        object : OnNetworkError(networkErrorHandler) {
                            // On an HTTP failure the screen moves to ERROR, and the throwable is
                            // passed on to the shared network error handler.
                            override fun onHttpException(throwable: Throwable) {
                                screen.setState(EarningsScreenV4.EarningsScreenState.ERROR)
                                mNetworkErrorHandler.handleError(throwable)
                            }
                        }
                )
        // Called after subscribe returns, so a later onDestroy can cancel this request.
        compositeSubscription.add(subscription)
    }

    private fun onCellClick(sheet: Ui.Sheet) {
        screen.onEarningsCellClick(sheet)
    }

}
