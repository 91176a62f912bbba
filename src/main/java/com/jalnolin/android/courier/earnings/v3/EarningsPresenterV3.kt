/*
 * Turns fetched earnings screens into a flat list of separator, section and loading rows for a
 * SectionAdapter, and opens the V4 earnings screen when a cell is clicked. The inherited
 * earningsList is the shared state. consumeFetchedList appends rows to it, and the loading and
 * separator helpers append or remove rows and notify the adapter position by position.
 */
package com.jalnolin.android.courier.earnings.v3

import android.annotation.SuppressLint
import android.app.Activity

import com.jalnolin.android.courier.ActivityScope
import com.jalnolin.android.courier.MainThreadScheduler
import com.jalnolin.android.courier.analytics.PMCMParticle
import com.jalnolin.android.courier.earnings.BaseEarningsPresenter
import com.jalnolin.android.courier.earnings.EarningsScreen
import com.jalnolin.android.courier.earnings.v3.adapters.SectionAdapter
import com.jalnolin.android.courier.earnings.v3.adapters.SectionListItem
import com.jalnolin.android.courier.fresco.ImageLoaderManager
import com.jalnolin.android.courier.navigation.Navigator
import com.jalnolin.android.courier.retrofit.NetworkErrorHandler
import com.jalnolin.android.courier.service.NetworkObserver
import com.jalnolin.android.courier.utils.SystemDao
import com.jalnolin.android.courier.waypoint.model.earnings.EarningsDaoV3

import messages.fleet.v3.Earnings

import rx.Scheduler

@ActivityScope
class EarningsPresenterV3(
    earningsScreen: EarningsScreen,
    earningsDao: EarningsDaoV3,
    systemDao: SystemDao,
    networkObserver: NetworkObserver,
    networkErrorHandler: NetworkErrorHandler,
    @MainThreadScheduler mainScheduler: Scheduler,
    mPMCMParticle: PMCMParticle,
    activity: Activity,
    navigator: Navigator,
    imageLoader: ImageLoaderManager
) : BaseEarningsPresenter<Earnings.Screen, SectionListItem>(
    earningsScreen, earningsDao, systemDao, networkObserver, networkErrorHandler,
    mainScheduler, mPMCMParticle, activity, navigator
) {

    @SuppressLint("RxLeakedSubscription", "RxSubscribeOnError")
    override val adapter: SectionAdapter = SectionAdapter(earningsList, imageLoader).apply {
        cellDestinationClicks.subscribe { onItemClick(it as Earnings.Screen) }
    }

    override fun setupEarningsListView() {
        earningsScreen.setupEarningsListView(adapter, layoutManager)
    }

    /**
     * Checks only the last row, so a loading row anywhere else counts as not showing; an empty
     * list returns false.
     */
    override fun isLoadingViewShowing(): Boolean = if (earningsList.isNotEmpty()) {
        earningsList.last().type == SectionAdapter.SectionType.LOADING
    } else false

    override fun removeSectionSeparator() {
    }

    override fun showLoadingViewInList() {
        // Any() is a placeholder payload because a loading row carries no data. size - 1 is the
        // new last index, e.g. 5 once the list holds six rows.
        earningsList.add(SectionListItem(SectionAdapter.SectionType.LOADING, Any()))
        adapter.notifyItemInserted(earningsList.size - 1)
    }

    override fun hideLoadingViewInList() {
        removeListItemOfType(SectionAdapter.SectionType.LOADING)
    }

    override fun isSectionSeparatorShowing(): Boolean = if (earningsList.isNotEmpty()) {
        earningsList.last().type == SectionAdapter.SectionType.SECTION_SEPARATOR
    } else false

    override fun addSectionSeparator() {
        if (!isSectionSeparatorShowing()) {
            earningsList.add(SectionListItem(SectionAdapter.SectionType.SECTION_SEPARATOR, Any()))
            adapter.notifyItemInserted(earningsList.size - 1)
        }
    }

    /**
     * Emits a separator before every section, so a screen with two sections adds four rows:
     * separator, section, separator, section. No adapter notification happens here.
     */
    override fun consumeFetchedList(list: List<Earnings.Screen>) {
        list.forEach { screen ->
            for (section in screen.sectionsList) {
                earningsList.add(SectionListItem(SectionAdapter.SectionType.SECTION_SEPARATOR, Any()))
                earningsList.add(SectionListItem(SectionAdapter.SectionType.SECTION, section))
            }
        }
    }

    fun onItemClick(screen: Earnings.Screen) {
        navigator.showEarningsScreenV4(screen)
    }

    private fun removeListItemOfType(type: SectionAdapter.SectionType) {
        // walk backwards so removals don't shift the indices still to be visited
        for (index in earningsList.indices.reversed()) {
            if (earningsList[index].type == type) {
                earningsList.removeAt(index)
                // Each notification uses the index at the moment of removal. For example, LOADING
                // rows at 3 and 7 are reported as 7 and then 3, which matches the adapter's
                // positions.
                adapter.notifyItemRemoved(index)
            }
        }
    }
}
