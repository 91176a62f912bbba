/*
 * Shows or hides an incentive button on the home screen and opens an incentive screen when it is
 * clicked. While resumed, it combines the incentive list, the courier stream and the home state
 * controller's permission to show incentives. On the main thread it then picks one active
 * incentive to display. That list is kept in activeIncentives so a later click resolves the same
 * incentive. Subscriptions are made in onResume and cleared in onPause, so these two calls must
 * stay paired.
 */
package com.jalnolin.android.courier.waypoint.presenter

import android.app.Activity
import com.jalnolin.android.courier.ActivityScope
import com.jalnolin.android.courier.BaseActivityPresenter
import com.jalnolin.android.courier.IOScheduler
import com.jalnolin.android.courier.MainThreadScheduler
import com.jalnolin.android.courier.analytics.Particule
import com.jalnolin.android.courier.incentives.IncentiveDetailsPresenter
import com.jalnolin.android.courier.job.WaypointDao
import com.jalnolin.android.courier.model.Courier
import com.jalnolin.android.courier.navigation.Navigator
import com.jalnolin.android.courier.utils.UserSubjectUtil
import com.jalnolin.android.courier.waypoint.controller.HomeStateController
import com.jalnolin.android.courier.waypoint.ext.errorlessSubscribe
import com.jalnolin.android.courier.waypoint.model.active
import com.jalnolin.android.courier.waypoint.model.isAchieved
import com.jalnolin.android.courier.waypoint.screen.HomeIncentiveScreen
import com.jalnolin.android.courier.waypoint.screen.HomeScreen
import messages.fleet.FleetApiIncentives
import rx.Observable
import rx.Scheduler
import rx.subscriptions.CompositeSubscription
import javax.inject.Inject

@ActivityScope
class HomeIncentivePresenter @Inject constructor(
    homeScreen: HomeScreen,
    private val homeIncentiveScreen: HomeIncentiveScreen,
    val homeStateController: HomeStateController,
    val activity: Activity,
    val waypointDao: WaypointDao,
    @MainThreadScheduler val mainThreadScheduler: Scheduler,
    @IOScheduler val ioScheduler: Scheduler,
    val navigator: Navigator,
    val userSubjectUtil: UserSubjectUtil
) : BaseActivityPresenter(homeScreen) {
    /**
     * Cleared rather than unsubscribed in onPause, so the same instance can accept new
     * subscriptions on the next resume.
     */
    private var compositeSubscription: CompositeSubscription = CompositeSubscription()
    /**
     * Replaced only when incentives may be shown, so a hidden state leaves the last list in place.
     */
    private var activeIncentives: List<FleetApiIncentives.Incentive> = emptyList()

    override fun onResume() {
        super.onResume()
        val activeIncentiveButtonClicksSubscription = homeIncentiveScreen.activeIncentiveButtonClicks()
            .errorlessSubscribe { onActiveIncentiveButtonClick() }
        compositeSubscription.add(activeIncentiveButtonClicksSubscription)

        // Re-checks canShowIncentives each time a presenter is shown, and this Boolean becomes the
        // Triple's third value.
        val canShowIncentivesObservable = homeStateController.presenterShownObservable.map { homeStateController.canShowIncentives() }

        // combineLatest waits until all three sources have emitted once, then emits on any change;
        // updateUi ignores the courier value.
        val updateUiSubscription = Observable
            .combineLatest(
                userSubjectUtil.incentiveObservable,
                waypointDao.courierImmediateObservable,
                canShowIncentivesObservable,
                { a, b, c -> Triple(a, b, c) }
            )
            .subscribeOn(ioScheduler)
            .observeOn(mainThreadScheduler)
            .errorlessSubscribe {
                updateUi(it)
            }
        compositeSubscription.add(updateUiSubscription)
    }

    override fun onPause() {
        super.onPause()
        compositeSubscription.clear()
    }

    private fun getHomeIncentive(): FleetApiIncentives.Incentive? {
        // Prefers the first HIGH visibility incentive and otherwise takes the first active one;
        // returns null when the list is empty.
        return activeIncentives.firstOrNull { it.visibility == FleetApiIncentives.Incentive.Visibility.HIGH }
            ?: activeIncentives.firstOrNull()
    }

    private fun updateUi(data: Triple<List<FleetApiIncentives.Incentive>, Courier, Boolean>) {
        // Destructuring takes only the first component, the raw incentive list.
        val (incentives) = data
        val shouldShowIncentives = data.third
        // Returns before filtering, so activeIncentives keeps its previous value while the button
        // is hidden.
        if (!shouldShowIncentives) {
            homeIncentiveScreen.hideActiveIncentiveButton()
            return
        }
        activeIncentives = incentives.active()
        val incentive = getHomeIncentive()
        if (incentive != null) {
            homeIncentiveScreen.showActiveIncentiveButton(incentive)
        } else {
            homeIncentiveScreen.hideActiveIncentiveButton()
        }
    }

    private fun onActiveIncentiveButtonClick() {
        // Does nothing when no incentive is found; otherwise an achieved incentive opens the
        // achieved screen, and any other opens details on the progress tab.
        getHomeIncentive()?.apply {
            if (isAchieved()) {
                navigator.showIncentiveAchievedScreen(this)
            } else {
                navigator.showIncentiveDetailsScreen(
                    this, IncentiveDetailsPresenter.IncentiveTab.PROGRESS, Particule.IncentiveEvent.DetailsViewedProperties.Source.HOME)
            }
        }
    }
}
