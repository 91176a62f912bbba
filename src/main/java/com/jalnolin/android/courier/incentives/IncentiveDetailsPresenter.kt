/*
 * Drives an incentive details screen. In onCreate the incentive either comes as JSON in the
 * launching intent, or, when only a uuid is given, it is loaded through the DAO on the background
 * scheduler while the screen moves through its loading, content and error states. A retry stream
 * from the screen runs that load again, and a view pager listener logs each tab the user picks.
 * The fields incentive, source and logTab are set in onCreate and read later by onResume and the
 * pager listener, so onCreate must run first. Both Rx subscriptions go into one
 * CompositeSubscription, which onDestroy clears.
 */
package com.jalnolin.android.courier.incentives

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.viewpager.widget.ViewPager
import com.jalnolin.android.courier.BaseActivityPresenter
import com.jalnolin.android.courier.Constants
import com.jalnolin.android.courier.IOScheduler
import com.jalnolin.android.courier.MainThreadScheduler
import com.jalnolin.android.courier.R
import com.jalnolin.android.courier.analytics.Particule
import com.jalnolin.android.courier.retrofit.NetworkErrorHandler
import com.jalnolin.android.courier.retrofit.ProtobufHelper
import com.jalnolin.android.courier.utils.IncentivesDao
import com.jalnolin.android.courier.utils.ToastUtil
import com.jalnolin.android.courier.view.CollapsibleDetailsHeaderViewV2
import com.jalnolin.android.courier.view.WrapContentViewPager
import com.jalnolin.android.courier.waypoint.ext.errorlessSubscribe
import com.jalnolin.android.courier.waypoint.model.isExpired
import com.jalnolin.android.courier.waypoint.model.logStatus
import com.jalnolin.android.courier.waypoint.model.logType
import com.jalnolin.android.courier.waypoint.model.logVisibility
import com.jalnolin.android.courier.waypoint.model.progress
import java.util.NoSuchElementException
import java.util.concurrent.TimeUnit
import messages.fleet.FleetApiIncentives.Incentive
import rx.Scheduler
import rx.subscriptions.CompositeSubscription

class IncentiveDetailsPresenter(
    private val particule: Particule,
    private val incentivesDao: IncentivesDao,
    private val activity: Activity,
    @MainThreadScheduler private val mainThreadScheduler: Scheduler,
    @IOScheduler private val backgroundScheduler: Scheduler,
    private val networkErrorHandler: NetworkErrorHandler,
    private val screen: IncentiveDetailsScreen
) : BaseActivityPresenter(screen) {
    /**
     * Set on both branches of onCreate. On the uuid branch it starts as a minimal incentive
     * holding just the uuid and UNKNOWN_TYPE until the DAO replies, so retries and analytics
     * logged before then see only that minimal value.
     */
    lateinit var incentive: Incentive

    val compositeSubscription = CompositeSubscription()

    /**
     * Stays DASHBOARD unless the intent carries a source extra.
     */
    private var source: Particule.IncentiveEvent.DetailsViewedProperties.Source =
        Particule.IncentiveEvent.DetailsViewedProperties.Source.DASHBOARD
    private var tab: IncentiveTab = IncentiveTab.DETAILS
    /**
     * The tab value sent to analytics. It is set from the intent tab in onCreate and replaced on
     * every pager page selection.
     */
    private var logTab: Particule.IncentiveTabProperties.Tab = Particule.IncentiveTabProperties.Tab.DETAILS

    companion object {
        const val INCENTIVE_JSON_KEY = "incentive_json"

        const val INCENTIVE_UUID_KEY = "incentive_uuid"

        const val INCENTIVE_TAB_KEY = "incentive_tab"

        const val INCENTIVE_SOURCE_KEY = "incentive_source"

        /**
         * Creates a bundle which will load incentive directly from the incentive passed in without any additional calls
         */
        fun createIncentiveDetailsBundle(
            incentive: Incentive,
            tab: IncentiveTab = IncentiveTab.DETAILS,
            source: Particule.IncentiveEvent.DetailsViewedProperties.Source? = null
        ): Bundle {
            // The tab enum and the nullable source go into the bundle as Serializable values,
            // which onCreate reads back with getSerializable and safe casts.
            return bundleOf(
                INCENTIVE_JSON_KEY to ProtobufHelper.messageToJsonNonNull(incentive),
                INCENTIVE_TAB_KEY to tab,
                INCENTIVE_SOURCE_KEY to source
            )
        }

        /**
         * Creates a bundle which will fetch the incentive and map it to the screen
         */
        fun createIncentiveDetailsBundle(uuid: String) = bundleOf(
            INCENTIVE_UUID_KEY to uuid
        )
    }

    enum class IncentiveTab {
        DETAILS,
        PROGRESS,
        RESULTS
    }

    override fun onCreate(
        savedInstanceState: Bundle?,
        intent: Intent?
    ) {
        super.onCreate(savedInstanceState, intent)

        val incentiveJson = intent?.getStringExtra(INCENTIVE_JSON_KEY)

        // JSON wins over uuid when both are present, so no network or DAO call is made on this
        // path.
        if (intent != null && incentiveJson != null) { // incentive info is passed through, use what you have!
            incentive = ProtobufHelper.jsonToMessage(incentiveJson, Incentive::class.java) as Incentive
            screen.setupUI(incentive)

            val tab = intent.extras?.getSerializable(INCENTIVE_TAB_KEY) as? IncentiveTab

            if (tab != null) {
                this.tab = tab
                logTab = when (this.tab) {
                    IncentiveTab.DETAILS -> Particule.IncentiveTabProperties.Tab.DETAILS
                    IncentiveTab.PROGRESS -> Particule.IncentiveTabProperties.Tab.PROGRESS
                    IncentiveTab.RESULTS -> Particule.IncentiveTabProperties.Tab.RESULTS
                }
                // Maps the tab to a pager index. DETAILS gives 0, while PROGRESS and RESULTS both
                // give 1, because the second page counts as results or progress depending on
                // whether the incentive has expired.
                screen.selectIncentiveTab(if (tab == IncentiveTab.DETAILS) 0 else 1)
            }

            val source = intent.extras
                ?.getSerializable(INCENTIVE_SOURCE_KEY) as? Particule.IncentiveEvent.DetailsViewedProperties.Source
            if (source != null) {
                this.source = source
            }
        } else {
            // Launching with neither the JSON key nor the uuid key fails fast here.
            val incentiveUuid = intent?.getStringExtra(INCENTIVE_UUID_KEY)
                ?: throw IllegalStateException("INCENTIVE_JSON_KEY or INCENTIVE_UUID_KEY must be set")

            incentive = Incentive.newBuilder()
                .setUuid(incentiveUuid)
                .setType(Incentive.Type.UNKNOWN_TYPE)
                .build()

            getIncentive(incentiveUuid)
        }

        // throttleFirst lets the first retry click through and drops any others until the debounce
        // window ends. The retry reloads by incentive.uuid, which is already set on both branches.
        compositeSubscription.add(
            screen.errorRetryClicks()
                .throttleFirst(Constants.BUTTON_DEBOUNCE_NETWORK_DURATION_MS, TimeUnit.MILLISECONDS)
                .errorlessSubscribe {
                    getIncentive(incentive.uuid)
                }
        )

        activity.findViewById<WrapContentViewPager>(R.id.details_view_pager)
            .addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    // For example, position 1 with an expired incentive logs RESULTS, and position
                    // 1 with an incentive that has not expired logs PROGRESS.
                    logTab = when {
                        position == 0 -> Particule.IncentiveTabProperties.Tab.DETAILS
                        incentive.isExpired -> Particule.IncentiveTabProperties.Tab.RESULTS
                        else -> Particule.IncentiveTabProperties.Tab.PROGRESS
                    }
                    particule.logIncentiveDetailsTabSelected(
                        logTab,
                        status = incentive.logStatus(),
                        progress = incentive.progress(),
                        visibility = incentive.logVisibility(),
                        type = incentive.logType()
                    )
                }
            })
    }

    override fun onDestroy() {
        super.onDestroy()
        // clear unsubscribes the pending DAO load and the retry stream, so their callbacks do not
        // touch the screen after destruction.
        compositeSubscription.clear()
    }

    override fun onResume() {
        super.onResume()
        // Fires on every resume, so returning to the screen logs another view with whichever tab
        // was last selected.
        particule.logIncentiveDetailsViewed(
            source,
            logTab,
            status = incentive.logStatus(),
            progress = incentive.progress(),
            visibility = incentive.logVisibility(),
            type = incentive.logType()
        )
    }

    /**
     * Shows LOADING, queries the DAO on the background scheduler and delivers the result on the
     * main thread. On success it replaces the incentive and shows CONTENT. A
     * NoSuchElementException means the uuid is unknown, so the user gets a toast and the activity
     * closes. Any other error shows the ERROR state with its text.
     */
    private fun getIncentive(uuid: String) {
        screen.setState(CollapsibleDetailsHeaderViewV2.State.LOADING)
        compositeSubscription.add(
            incentivesDao.getIncentiveByUuid(uuid)
                .subscribeOn(backgroundScheduler)
                .observeOn(mainThreadScheduler)
                .subscribe({ localIncentive ->
                    incentive = localIncentive
                    screen.setupUI(localIncentive)
                    screen.setState(CollapsibleDetailsHeaderViewV2.State.CONTENT)
                }, { error ->
                    if (error is NoSuchElementException) {
                        // safeMakeText can return null, hence the safe call before show.
                        ToastUtil.safeMakeText(activity, R.string.incentive_unable_to_find, Toast.LENGTH_LONG)?.show()
                        screen.finishActivity()
                    } else {
                        screen.setState(CollapsibleDetailsHeaderViewV2.State.ERROR)
                        val errorContainer = networkErrorHandler.handleError(error)
                        // Null parts become empty strings. For example, a null title with the
                        // message "Timeout" yields "\nTimeout".
                        screen.setErrorMessage("${errorContainer.title ?: ""}\n${errorContainer.message ?: ""}")
                    }
                })
        )
    }
}
