/*
 * Drives one incentives list screen, which shows either upcoming or expired incentives as chosen
 * by the launching intent. onCreate picks the title, empty message and retry action for that type
 * and wires the adapter into the screen. Each fetch moves the screen from LOADING to EMPTY,
 * SHOW_INCENTIVES or ERROR and feeds the adapter. Fetch subscriptions live in a composite that
 * onPause clears, so onResume restarts the upcoming fetch every time but restarts the expired
 * fetch only when a pause cut it short. Each successful fetch also rewrites a stored set of seen
 * incentive UUIDs.
 */
package com.jalnolin.android.courier.incentives

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import androidx.recyclerview.widget.LinearLayoutManager

import com.jalnolin.android.courier.BaseActivityPresenter
import com.jalnolin.android.courier.Constants
import com.jalnolin.android.courier.IOScheduler
import com.jalnolin.android.courier.MainThreadScheduler
import com.jalnolin.android.courier.R
import com.jalnolin.android.courier.analytics.Particule
import com.jalnolin.android.courier.navigation.AndroidNavigator
import com.jalnolin.android.courier.persistence.IncentivesSharedPreferences
import com.jalnolin.android.courier.retrofit.NetworkErrorHandler
import com.jalnolin.android.courier.utils.IncentivesDao
import com.jalnolin.android.courier.utils.OnNetworkError
import com.jalnolin.android.courier.utils.UserSubjectUtil
import com.jalnolin.android.courier.waypoint.ext.errorlessSubscribe
import com.jalnolin.android.courier.waypoint.model.upcoming

import java.util.concurrent.TimeUnit

import rx.Scheduler
import rx.Subscription
import rx.subscriptions.CompositeSubscription

class IncentivesListPresenter(private val activity: Activity, private val screen : IncentivesListScreen, private val incentivesDao : IncentivesDao, private val particule: Particule, private val incentivesSharedPreferences: IncentivesSharedPreferences, private val userSubjectUtil: UserSubjectUtil, private val networkErrorHandler: NetworkErrorHandler, @MainThreadScheduler private val mainThreadScheduler : Scheduler, @IOScheduler private val backgroundScheduler : Scheduler, navigator: AndroidNavigator) : BaseActivityPresenter(screen) {

    private var type = IncentivesListType.UPCOMING
    private val compositeSubscription = CompositeSubscription()
    /**
     * Kept apart from compositeSubscription so the retry stream survives the clear in onPause.
     */
    private val retryClickSubscriptions = CompositeSubscription()
    /**
     * Holds the expired fetch from its start until it delivers a result or an error, then goes
     * back to null. onResume reads it to tell an interrupted fetch from a finished one.
     */
    private var expiredFetchSubscription: Subscription? = null
    private val incentivesAdapter = IncentivesListAdapter(navigator)
    private val layoutManager =  LinearLayoutManager(activity)

    override fun onCreate(savedInstanceState: Bundle?, intent: Intent?) {
        super.onCreate(savedInstanceState, intent)

        // A missing extra, or a value of another type, leaves the default UPCOMING.
        type = intent?.extras?.getSerializable(INCENTIVES_LIST_TYPE_KEY) as? IncentivesListType ?: type // use default value

        var titleText = ""
        var messageText = ""
        // Assigned in both branches of the exhaustive when, so it is set before the retry
        // subscription can invoke it.
        var onErrorRetryClick : () -> Unit

        when(type)
        {
            IncentivesListType.UPCOMING ->
            {
                titleText = activity.getString(R.string.dashboard_upcoming_promotions)
                messageText = activity.getString(R.string.incentive_upcoming_promotions_none)
                onErrorRetryClick = {fetchUpcomingIncentivesList()}
            }
            IncentivesListType.EXPIRED ->
            {
                titleText = activity.getString(R.string.dashboard_expired_promotions)
                messageText = activity.getString(R.string.incentive_past_promotions_none)
                onErrorRetryClick = {fetchExpiredIncentivesList()}
                // The expired list is fetched here, and again in onResume only if a pause cancelled
                // that fetch. The upcoming list is fetched in onResume instead, on every resume.
                fetchExpiredIncentivesList()
            }
        }

        screen.setTitleAndMessage(titleText, messageText)
        screen.setupIncentivesListView(incentivesAdapter, layoutManager)

        // throttleFirst lets the first retry click through and drops further clicks within the
        // debounce window, so rapid taps start only one fetch per window.
        retryClickSubscriptions.add(screen.errorRetryClicks()
                .throttleFirst(Constants.BUTTON_DEBOUNCE_NETWORK_DURATION_MS, TimeUnit.MILLISECONDS)
                .errorlessSubscribe()
                {
                    onErrorRetryClick()
                })
    }

    override fun onResume() {
        super.onResume()

        when(type)
        {
            IncentivesListType.UPCOMING ->
            {
                particule.logIncentiveUpcomingIncentivesViewed()
                fetchUpcomingIncentivesList()
            }
            IncentivesListType.EXPIRED ->
            {
                particule.logIncentiveExpiredIncentivesViewed()
                // After a finished fetch the tracker is null, which gives false here and no
                // refetch. A fetch unsubscribed by onPause before it finished gives true and is
                // started again.
                if (expiredFetchSubscription?.isUnsubscribed == true) {
                    fetchExpiredIncentivesList()
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()

        // clear() unsubscribes everything added so far, including any fetch in progress. The
        // composite still accepts new subscriptions afterwards.
        compositeSubscription.clear()
    }

    private fun fetchUpcomingIncentivesList() {
        // The callbacks below replace this LOADING state with EMPTY, SHOW_INCENTIVES or ERROR.
        screen.setScreenState(IncentivesListScreen.IncentivesScreenState.LOADING)

        // Added to the composite so that onPause cancels it; onResume subscribes again.
        compositeSubscription.add(
                userSubjectUtil.incentiveObservable
                        .observeOn(mainThreadScheduler)
                        .subscribe({incentives ->
                            val upcomingIncentives = incentives.upcoming()
                            // The adapter gets only the upcoming subset. The stored seen set is
                            // then replaced with exactly the UUIDs of that subset, dropping any
                            // earlier entries.
                            incentivesAdapter.updateIncentives(upcomingIncentives)
                            if (upcomingIncentives.isEmpty()) {
                                screen.setScreenState(IncentivesListScreen.IncentivesScreenState.EMPTY)
                            }
                            else {
                                screen.setScreenState(IncentivesListScreen.IncentivesScreenState.SHOW_INCENTIVES)
                            }

                            //Update the seen upcoming incentives
                            incentivesSharedPreferences.saveSeenUpcomingIncentiveUUIDs(incentives.upcoming().map { it.uuid }.toSet())
                        },
                                object : OnNetworkError(networkErrorHandler) {
                                    override fun onHttpException(e: Throwable) {
                                        mNetworkErrorHandler.handleError(e)
                                        screen.setScreenState(IncentivesListScreen.IncentivesScreenState.ERROR)
                                    }
                                })
        )
    }

    /**
     * Loads expired incentives from the DAO on the background scheduler and handles the outcome on
     * the main thread.
     */
    private fun fetchExpiredIncentivesList() {
        screen.setScreenState(IncentivesListScreen.IncentivesScreenState.LOADING)

        val subscription =
                incentivesDao.getExpiredIncentives()
                        .subscribeOn(backgroundScheduler)
                        .observeOn(mainThreadScheduler)
                        .subscribe({incentives ->
                            expiredFetchSubscription = null
                            // The tracker was cleared just above, marking this fetch as finished
                            // so onResume will not repeat it. Afterwards the seen achieved set is
                            // narrowed to UUIDs still in this list: seen {a, b, c} with list {b,
                            // c, d} saves {b, c}.
                            incentivesAdapter.updateIncentives(incentives)
                            if (incentives.isEmpty()) {
                                screen.setScreenState(IncentivesListScreen.IncentivesScreenState.EMPTY)
                            }
                            else {
                                screen.setScreenState(IncentivesListScreen.IncentivesScreenState.SHOW_INCENTIVES)
                            }

                            //Update the seen achieved incentives
                            incentivesSharedPreferences.saveSeenAchievedIncentiveUUIDs(
                                    incentivesSharedPreferences.getSeenAchievedIncentiveUUIDs().intersect(incentives.map { it.uuid }))
                        },
                                object : OnNetworkError(networkErrorHandler) {
                                    override fun onHttpException(e: Throwable) {
                                        // The error path also clears the tracker, so a failed
                                        // fetch is not repeated on resume; only the retry button
                                        // reruns it.
                                        expiredFetchSubscription = null
                                        mNetworkErrorHandler.handleError(e)
                                        screen.setScreenState(IncentivesListScreen.IncentivesScreenState.ERROR)
                                    }
                                })
        // Recorded as well as added to the composite, so onResume can check whether the clear in
        // onPause unsubscribed it.
        expiredFetchSubscription = subscription
        compositeSubscription.add(subscription)
    }

    /**
     * Passed as a Serializable intent extra under INCENTIVES_LIST_TYPE_KEY to choose which list
     * the screen shows.
     */
    enum class IncentivesListType {
        UPCOMING,
        EXPIRED
    }

    companion object {
        const val INCENTIVES_LIST_TYPE_KEY = "incentives_list_type_key"
    }
}
