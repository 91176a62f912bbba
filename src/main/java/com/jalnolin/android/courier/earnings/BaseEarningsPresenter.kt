/*
 * Shared presenter for a paged earnings list, where subclasses supply the adapter, how fetched
 * items enter earningsList, the loading row and the end-of-list separator. onCreate records
 * connectivity, sets up the list and fetches the first page. The scroll listener asks the DAO for
 * the next page near the end of the list and shows a loading row or separator at the bottom.
 * onResume fetches again when the last fetch is over ten minutes old by server time. Subscriptions
 * live in two composites: one is cleared on pause and the other on destroy.
 */
package com.jalnolin.android.courier.earnings

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.jalnolin.android.courier.BaseActivityPresenter
import com.jalnolin.android.courier.R
import com.jalnolin.android.courier.analytics.PMCMParticle
import com.jalnolin.android.courier.logging.logRemote
import com.jalnolin.android.courier.navigation.Navigator
import com.jalnolin.android.courier.retrofit.NetworkErrorHandler
import com.jalnolin.android.courier.service.NetworkObserver
import com.jalnolin.android.courier.utils.ConnectivityStatus
import com.jalnolin.android.courier.utils.OnNetworkError
import com.jalnolin.android.courier.utils.SystemDao
import com.jalnolin.android.courier.waypoint.model.earnings.BaseEarningsDao

import java.util.ArrayList
import java.util.concurrent.TimeUnit

import rx.Scheduler
import rx.Subscription
import rx.functions.Action1
import rx.subscriptions.CompositeSubscription

abstract class BaseEarningsPresenter<T, V>(
        protected val earningsScreen: EarningsScreen,
        protected val earningsDao: BaseEarningsDao<T>,
        protected val systemDao: SystemDao,
        protected val networkObserver: NetworkObserver,
        protected val networkErrorHandler: NetworkErrorHandler,
        protected val mainScheduler: Scheduler,
        protected val mPMCMParticle: PMCMParticle,
        protected val activity: Activity,
        protected val navigator: Navigator) : BaseActivityPresenter(earningsScreen), View.OnClickListener {

    protected val layoutManager: LinearLayoutManager = LinearLayoutManager(activity)
    protected lateinit var currentConnectionStatus: ConnectivityStatus
    /**
     * Shared by both fetch paths, so only one request runs at a time. A scroll-triggered page
     * fetch is dropped while the first page is still loading.
     */
    protected var isFetchingData = false
    /**
     * Server time in ms of the last successful fetch. It starts at 0, so the first resume with a
     * known server time counts as stale.
     */
    protected var lastFetchTime: Long = 0
    /** Cleared when the screen is paused  */
    protected val foregroundSubscription = CompositeSubscription()
    /** Cleared when the screen is destroyed  */
    protected val createdSubscription = CompositeSubscription()
    protected val earningsList = ArrayList<V>()
    /**
     * Keeps the scroll analytics event to once per presenter instance.
     */
    protected var scrollActionLogged = false

    /**
     * RecyclerView scroll listener
     */
    val scrollListener: RecyclerView.OnScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            val visibleItemCount = layoutManager.findLastVisibleItemPosition()
            val totalItemCount = layoutManager.itemCount

            // Prefetch when within five rows of the end. For example, with a last visible position
            // of 15 and 20 items, 15 + 5 >= 20, so the next page is requested if the DAO reports
            // more.
            if (visibleItemCount + VISIBLE_ITEMS_THRESHOLD >= totalItemCount) {
                if (earningsDao.hasMoreEarnings) {
                    earningsScreen.postOnRecyclerView { fetchEarningsAfterLastPage() }
                }
            }

            // True only when the final row is visible, for example position 19 of 20 items.
            if (visibleItemCount == totalItemCount - 1) { // reached bottom
                if (earningsDao.hasMoreEarnings) {
                    earningsScreen.postOnRecyclerView {
                        if (!isLoadingViewShowing()) {
                            showLoadingViewInList()
                        }
                    }
                } else if (!isSectionSeparatorShowing()) {
                    earningsScreen.postOnRecyclerView {
                        addSectionSeparator()
                    }
                }
                if (!scrollActionLogged) {
                    scrollActionLogged = true
                    mPMCMParticle.logEarningsDeliveryEarningsListScrolled()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?, intent: Intent?) {
        super.onCreate(savedInstanceState, intent)
        // Sets the lateinit field before onResume reads it. After this, only the
        // networkNotification subscription updates it.
        currentConnectionStatus = if (networkObserver.isConnected()) ConnectivityStatus.ONLINE else ConnectivityStatus.OFFLINE
        setupEarningsListView()
        fetchLatestEarnings()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Resetting the DAO cache and clearing createdSubscription stops in-flight fetches from
        // calling back into a destroyed screen.
        earningsDao.resetEarningsCache()
        createdSubscription.clear()
    }

    override fun onResume() {
        super.onResume()
        // Connectivity updates are received only between onResume and onPause, because onPause
        // clears this subscription.
        foregroundSubscription.add(networkNotification)
        mPMCMParticle.logEarningsDeliveryEarningsListViewed()
        if (currentConnectionStatus !== ConnectivityStatus.ONLINE) {
            earningsScreen.setState(EarningsScreen.EarningsScreenState.ERROR)
        } else {
            val serverTime = systemDao.serverTime
            // Without server time, no refresh happens. With lastFetchTime at 1,000,000 and a
            // freshness window of 600,000, a refetch happens only once server time exceeds
            // 1,600,000.
            if (serverTime != null && serverTime.currentServerTimeMillis > lastFetchTime + CACHE_FRESHNESS_TIME_MS) {
                clearEarningsList()
                fetchLatestEarnings()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        foregroundSubscription.clear()
        mPMCMParticle.logEarningsDeliveryEarningsListClosed()
    }

    override fun onClick(view: View) {
        if (view.id == R.id.error_button) fetchLatestEarnings()
    }

    /**
     * Error handling with global and local handling
     */
    private val errorAction: Action1<Throwable>
        get() = object : OnNetworkError(networkErrorHandler) {
            // A new handler is built on each access of errorAction. Auth errors go to the global
            // handler, and every other failure is handled locally here.
            override fun onHttpException(throwable: Throwable) {
                mNetworkErrorHandler.handleAuthErrorOnly(throwable)
                mPMCMParticle.logEarningsDeliveryEarningsPageLoadFailed(mNetworkErrorHandler.getExceptionKind(throwable).toString())
                // A timeout keeps the items already shown. Other HTTP errors wipe the list and the
                // DAO cache. The ERROR state appears only if no items remain.
                if (!networkErrorHandler.isNetworkOrServerTimeoutError(throwable)) {
                    clearEarningsList()
                }
                if (earningsList.isEmpty()) {
                    earningsScreen.setState(EarningsScreen.EarningsScreenState.ERROR)
                }
            }
        }

    /**
     * Fetch the latest list of earnings
     */
    private fun fetchLatestEarnings() {
        // Returns early without changing screen state when a fetch is already running.
        if (isFetchingData) {
            return
        }
        isFetchingData = true
        earningsScreen.setState(EarningsScreen.EarningsScreenState.LOADING)
        // doOnTerminate clears the flag on both completion and error, so a failed request does not
        // block later fetches.
        val latestEarnings = earningsDao.fetchLatestEarnings()
                .doOnTerminate { isFetchingData = false }
                .subscribe({ fetchedList -> onEarningsFetch(fetchedList) }, errorAction)
        createdSubscription.add(latestEarnings)
    }

    /**
     * Fetch the earnings after the last page
     */
    internal fun fetchEarningsAfterLastPage() {
        if (isFetchingData) {
            return
        }
        isFetchingData = true
        val earnings = earningsDao.fetchEarningsAfterLastPage()
                .doOnTerminate {
                    isFetchingData = false
                    // The bottom loading row is removed whether the page loads or fails.
                    hideLoadingViewInList()
                }
                .subscribe({fetchedList -> onEarningsFetch(fetchedList)}, errorAction)
        createdSubscription.add(earnings)
    }

    /**
     * Load and show the earnings to the user.
     *
     * @param fetchedList List of earnings to be displayed.
     */
    private fun onEarningsFetch(fetchedList: List<T>) {
        mPMCMParticle.logEarningsDeliveryEarningsPageLoaded()
        logRemote("Earnings fetched, total list count " + earningsList.size)
        if (fetchedList.isEmpty() && !earningsList.isEmpty() && !earningsDao.hasMoreEarnings) {
            addSectionSeparator()
        }
        consumeFetchedList(fetchedList)
        removeSectionSeparator()
        adapter.notifyDataSetChanged()
        // The state is chosen from what the list holds. A non-empty list shows SHOW_EARNINGS. An
        // empty list with no more pages shows NO_DELIVERIES. An empty list with more pages leaves
        // the current state unchanged.
        if (!earningsList.isEmpty()) {
            earningsScreen.setState(EarningsScreen.EarningsScreenState.SHOW_EARNINGS)
        } else if (!earningsDao.hasMoreEarnings) {
            earningsScreen.setState(EarningsScreen.EarningsScreenState.NO_DELIVERIES)
        }
        val serverTime = systemDao.serverTime
        if (serverTime != null) {
            // Updated only after a successful fetch, so after a failure a later resume still
            // treats the data as stale.
            lastFetchTime = serverTime.currentServerTimeMillis
        }
    }

    /**
     * Each access subscribes anew to the network status stream, delivering on the main scheduler.
     * onResume adds it to foregroundSubscription.
     */
    @get:SuppressLint("RxSubscribeOnError")
    private val networkNotification: Subscription
        get() = systemDao.networkStatus.observeOn(mainScheduler)
                .subscribe { status -> currentConnectionStatus = status }

    abstract fun isLoadingViewShowing(): Boolean
    abstract fun hideLoadingViewInList()
    abstract fun showLoadingViewInList()
    abstract fun setupEarningsListView()
    abstract fun removeSectionSeparator()
    abstract fun isSectionSeparatorShowing(): Boolean
    abstract val adapter: RecyclerView.Adapter<RecyclerView.ViewHolder>
    abstract fun addSectionSeparator()
    /**
     * Called with each fetched page before the adapter is refreshed.
     */
    abstract fun consumeFetchedList(fetchedList: List<T>)

    fun clearEarningsList() {
        // Clears the DAO cache along with the local list, then refreshes the adapter so the
        // emptied list is drawn.
        earningsDao.resetEarningsCache()
        earningsList.clear()
        adapter.notifyDataSetChanged()
    }

    companion object {

        private val VISIBLE_ITEMS_THRESHOLD = 5
        /**
         * Data older than 10 minutes (600,000 ms) of server time is refetched on resume.
         */
        private val CACHE_FRESHNESS_TIME_MS = TimeUnit.MINUTES.toMillis(10)
    }
}
