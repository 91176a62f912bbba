/*
 * The presenter drives the features view through this contract. The view takes the adapter and
 * layout manager once, switches among three display states and redraws the navigation-app and
 * bubble sections on request.
 */
package com.jalnolin.android.courier.account

import androidx.recyclerview.widget.LinearLayoutManager

import com.jalnolin.android.courier.BaseActivityScreen
import com.jalnolin.android.courier.mapapp.MapAppManager
import com.jalnolin.android.courier.mapapp.PMApplicationInfo

interface FeaturesScreen : BaseActivityScreen {
    enum class FeaturesScreenState {
        LOADING,
        ERROR,
        SHOW_FEATURES
    }

    fun setupFeaturesListView(adapter: FeaturesAdapter, layoutManager: LinearLayoutManager)

    fun setScreenState(state: FeaturesScreenState)

    /**
     * preferredApp is null when no app is chosen, and hiddenApps lists the apps to leave out of
     * the installed ones.
     */
    fun updateNavigationState(installedApps: List<PMApplicationInfo>, preferredApp: MapAppManager.MapApp?,
            hiddenApps: List<MapAppManager.MapApp>)

    fun updateBubbleNotificationState()
}
