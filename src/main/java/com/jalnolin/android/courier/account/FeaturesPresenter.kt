/*
 * Runs the features settings screen. On each resume it redraws the map-app and bubble sections,
 * then loads the courier (cached or fetched) before it asks for the feature list, and it shows
 * only visible features. Toggling a feature card sends the new state to the server, with at most
 * one pending request per feature key. All Rx work goes into one CompositeSubscription that is
 * cleared on pause, so the list is loaded again on every resume or retry.
 */
package com.jalnolin.android.courier.account

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import androidx.recyclerview.widget.LinearLayoutManager

import com.jalnolin.android.courier.ActivityScope
import com.jalnolin.android.courier.BaseActivityPresenter
import com.jalnolin.android.courier.MainThreadScheduler
import com.jalnolin.android.courier.analytics.PMCMParticle
import com.jalnolin.android.courier.analytics.Particule
import com.jalnolin.android.courier.job.WaypointDao
import com.jalnolin.android.courier.mapapp.MapAppManager
import com.jalnolin.android.courier.model.Feature
import com.jalnolin.android.courier.navigation.Navigator
import com.jalnolin.android.courier.persistence.PMCSharedPreferences
import com.jalnolin.android.courier.retrofit.NetworkErrorHandler
import com.jalnolin.android.courier.utils.BubbleManager
import com.jalnolin.android.courier.utils.OnNetworkError
import com.jalnolin.android.courier.utils.OverlaySettingsUtils
import com.jalnolin.android.courier.view.MaterialAlertDialog

import rx.Scheduler
import rx.Subscription
import rx.subscriptions.CompositeSubscription

@ActivityScope
class FeaturesPresenter(
    private val featuresScreen: FeaturesScreen,
    private val waypointDao: WaypointDao,
    private val networkErrorHandler: NetworkErrorHandler,
    @param:MainThreadScheduler private val mainScheduler: Scheduler,
    private val mParticle: PMCMParticle,
    private val mapAppManager: MapAppManager,
    private val materialAlertDialog: MaterialAlertDialog,
    private val sharedPreferences: PMCSharedPreferences,
    private val activity: Activity,
    private val featuresDao: FeaturesDao,
    private val overlaySettingsUtils: OverlaySettingsUtils,
    private val particule: Particule,
    navigator: Navigator
) : BaseActivityPresenter(featuresScreen), FeaturesAdapter.FeatureCardViewHolder.FeatureCardCallback {
    /**
     * Holds every live subscription. clear() unsubscribes them all but leaves the composite
     * reusable, which is why onPause and the retry path can add to it again later.
     */
    private var compositeSubscription = CompositeSubscription()
    /**
     * Maps a feature key to its in-flight set request, so a newer toggle of the same feature can
     * cancel the older one.
     */
    private val featureSetSubscriptionMap = HashMap<String, Subscription>()
    private val featuresAdapter = FeaturesAdapter(navigator, this)
    private val layoutManager = LinearLayoutManager(activity)
    private val bubbleManager = BubbleManager(overlaySettingsUtils)

    /**
     * The adapter and layout manager are built with the presenter, so they are bound to the list
     * here, once per creation.
     */
    override fun onCreate(savedInstanceState: Bundle?, intent: Intent?) {
        super.onCreate(savedInstanceState, intent)
        featuresScreen.setupFeaturesListView(featuresAdapter, layoutManager)
    }

    override fun onResume() {
        super.onResume()
        updateNavigationState()
        updateBubbleNotificationState()
        // Added to the composite so that onPause cancels a load that is still running.
        compositeSubscription.add(fetchFeatureList())
        mParticle.logFeaturesScreenViewed()
    }

    override fun onPause() {
        super.onPause()
        compositeSubscription.clear()
    }

    /**
     * Sets the screen to LOADING, then starts the features request only after the courier lookup
     * emits. A response without features is filtered out, so nothing is drawn and the state is not
     * changed from LOADING. HTTP failures go to the error handler and switch the screen to ERROR.
     */
    private fun fetchFeatureList(): Subscription {
        featuresScreen.setScreenState(FeaturesScreen.FeaturesScreenState.LOADING)
        return waypointDao.cachedCourierOrFetch
            .flatMap { featuresDao.getFeatures() }
            .observeOn(mainScheduler)
            .filter { it.hasFeatures() }
            .subscribe({
                addFeaturesToScreen(it.features)
                featuresScreen.setScreenState(FeaturesScreen.FeaturesScreenState.SHOW_FEATURES)
            }, object : OnNetworkError(networkErrorHandler) {
                override fun onHttpException(throwable: Throwable) {
                    networkErrorHandler.handleError(throwable)
                    featuresScreen.setScreenState(FeaturesScreen.FeaturesScreenState.ERROR)
                }
            })
    }

    /**
     * Features whose visible flag is false never reach the adapter.
     */
    private fun addFeaturesToScreen(features: List<Feature>) {
        featuresAdapter.updateFeatureCards(features.filter { it.visible })
    }

    /**
     * Called by a card when its switch changes. Removing an earlier request for the same key from
     * the composite also unsubscribes it, so only the latest choice takes effect. On success the
     * card is redrawn from the feature the server returns. On error it is redrawn from the feature
     * object passed in, and a dialog shows the exception.
     */
    override fun featureEnabledStateChanged(feature: Feature, enabled: Boolean) {
        featureSetSubscriptionMap[feature.key]?.let { compositeSubscription.remove(it) }
        val subscription = featuresDao.setFeature(enabled, feature.key)
            .subscribeOn(mainScheduler)
            .observeOn(mainScheduler)
            .doOnTerminate { featureSetSubscriptionMap.remove(feature.key) }
            .subscribe({
                featuresAdapter.updateFeatureCard(it)
            }, {
                featuresAdapter.updateFeatureCard(feature)
                networkErrorHandler.showDialogForAnyException(it, materialAlertDialog, activity)
            })
        featureSetSubscriptionMap[feature.key] = subscription
        compositeSubscription.add(subscription)
    }

    /**
     * Clears everything, including pending feature toggles, before it starts a fresh load.
     */
    fun networkErrorTryAgainClicked() {
        compositeSubscription.clear()
        compositeSubscription.add(fetchFeatureList())
    }

    private fun updateNavigationState() {
        val installedApps = mapAppManager.getInstalledApps(activity)
        val wazeApplicationInfo = mapAppManager.getApplicationInfo(activity, MapAppManager.WAZE_PACKAGE_NAME)
        val vehicle = waypointDao.vehicle
        // Waze is hidden for non-motorized vehicles or when it is not installed and enabled
        if ((vehicle == null || vehicle.isMotorized()) && wazeApplicationInfo != null && wazeApplicationInfo.enabled) {
            featuresScreen.updateNavigationState(installedApps, sharedPreferences.lastUsedMapApp, emptyList())
        } else {
            featuresScreen.updateNavigationState(installedApps, sharedPreferences.lastUsedMapApp,
                    listOf(MapAppManager.MapApp.WAZE))
        }

    }

    /**
     * Tapping the current preferred app clears the preference to null, and tapping any other app
     * makes that app the preference.
     */
    fun onAppClicked(app: MapAppManager.MapApp) {
        sharedPreferences.lastUsedMapApp = if (sharedPreferences.lastUsedMapApp == app) null else app
        updateNavigationState()
    }

    fun onEnableBubbleNotificationClicked() {
        // When this returns true, the toggle is skipped, and the preference and analytics stay
        // unchanged.
        if (bubbleManager.shouldOpenManageOverlaySystemSettings(activity))
            return
        sharedPreferences.enableBubbleNotification = !sharedPreferences.enableBubbleNotification
        // Logs the value after the flip, which is the state the user just chose.
        particule.logPreferencesBubbleNotificationToggled(sharedPreferences.enableBubbleNotification)
        updateBubbleNotificationState()
    }

    /**
     * No value is passed, so the screen reads the bubble preference itself.
     */
    private fun updateBubbleNotificationState() {
        featuresScreen.updateBubbleNotificationState()
    }
}
