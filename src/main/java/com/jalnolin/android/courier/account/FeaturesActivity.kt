/*
 * Shows a features settings screen whose content is driven by the presenter: taps are forwarded to
 * it, and it calls back into setScreenState, setupFeaturesListView, updateNavigationState and
 * updateBubbleNotificationState to change what is displayed. Views are reached through synthetic
 * layout properties, so setContentView in onCreate must run before any of those callbacks. The
 * presenter and the three lateinit helpers are assigned from outside, and reading any of them
 * before then throws UninitializedPropertyAccessException. Navigation apps appear as two fixed
 * rows, Google Maps and Waze, each with an icon and a single-select image where black marks the
 * chosen app and white an unchosen one.
 */
package com.jalnolin.android.courier.account

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.jalnolin.android.courier.ActivityScope
import com.jalnolin.android.courier.BaseFleetActivity
import com.jalnolin.android.courier.R
import com.jalnolin.android.courier.experiments.ExperimentBubbleNotification
import com.jalnolin.android.courier.mapapp.MapAppManager.MapApp
import com.jalnolin.android.courier.mapapp.MapAppManager.MapApp.GOOGLE_MAPS
import com.jalnolin.android.courier.mapapp.MapAppManager.MapApp.WAZE
import com.jalnolin.android.courier.mapapp.PMApplicationInfo
import com.jalnolin.android.courier.utils.LogOverlayManager
import com.jalnolin.android.courier.utils.OverlaySettingsUtils
import com.jalnolin.android.courier.view.FleetToolbar

import kotlinx.android.synthetic.main.activity_features.*

@ActivityScope
class FeaturesActivity :  BaseFleetActivity(), FeaturesScreen, FleetToolbar.Callback {

    lateinit var logOverlayManager: LogOverlayManager
    lateinit var experimentBubbleNotification: ExperimentBubbleNotification
    lateinit var overlaySettingsUtils: OverlaySettingsUtils

    override lateinit var presenter: FeaturesPresenter

    // The presenter supplies both the adapter and the layout manager, so this screen only attaches
    // them to the list.
    override fun setupFeaturesListView(adapter: FeaturesAdapter, layoutManager: LinearLayoutManager) {
        features_list.adapter = adapter
        features_list.layoutManager = layoutManager
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_features)
        // Each click only notifies the presenter; any visible change comes back later through the
        // update callbacks.
        error_button.setOnClickListener { presenter.networkErrorTryAgainClicked() }
        google_maps.setOnClickListener { presenter.onAppClicked(GOOGLE_MAPS) }
        waze.setOnClickListener { presenter.onAppClicked(WAZE) }
        bubble_notification_feature.setOnClickListener { presenter.onEnableBubbleNotificationClicked() }

        // Registering here routes the toolbar's navigation tap to onToolbarNavClicked.
        toolbar.setCallback(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Results for request code 1001 are consumed here and not passed on
        if (requestCode != 1001) {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    // LOADING and ERROR share the error_and_loading_states container and differ only in showing
    // progress_bar or network_error. Any other state leaves every view as it was.
    override fun setScreenState(state: FeaturesScreen.FeaturesScreenState) {
        when (state) {
            FeaturesScreen.FeaturesScreenState.LOADING -> {
                features_list.visibility = View.GONE
                navigation_feature.visibility = View.GONE
                bubble_notification_feature.visibility = View.GONE
                error_and_loading_states.visibility = View.VISIBLE
                progress_bar.visibility = View.VISIBLE
                network_error.visibility = View.GONE
            }
            FeaturesScreen.FeaturesScreenState.ERROR -> {
                features_list.visibility = View.GONE
                navigation_feature.visibility = View.GONE
                bubble_notification_feature.visibility = View.GONE
                error_and_loading_states.visibility = View.VISIBLE
                progress_bar.visibility = View.GONE
                network_error.visibility = View.VISIBLE
            }
            FeaturesScreen.FeaturesScreenState.SHOW_FEATURES -> {
                features_list.visibility = View.VISIBLE
                navigation_feature.visibility = View.VISIBLE
                // Even in SHOW_FEATURES the bubble row appears only when the experiment allows it;
                // the other states always hide it.
                bubble_notification_feature.visibility =
                        if (experimentBubbleNotification.shouldShowBubbleNotification()) View.VISIBLE else View.GONE
                error_and_loading_states.visibility = View.GONE
                progress_bar.visibility = View.GONE
                network_error.visibility = View.GONE
            }
            else -> {}
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The home action closes the screen the same way the toolbar navigation tap does.
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun updateNavigationState(installedApps: List<PMApplicationInfo>, preferredApp: MapApp?, hiddenApps: List<MapApp>) {
        // Set static strings
        navigation_title.setText(R.string.feature_navigation_title)
        google_maps_title.setText(R.string.feature_google_maps_title)
        waze_title.setText(R.string.feature_waze_title)

        // Set application icons
        for (app in installedApps) {
            // Only the two known apps get an icon. An app missing from installedApps keeps
            // whatever icon its view already had.
            when (app.app) {
                GOOGLE_MAPS -> google_maps_icon.setImageDrawable(app.appIcon)
                WAZE -> waze_icon.setImageDrawable(app.appIcon)
                else -> {}
            }
        }

        // Check which app is using
        if (preferredApp != null) {
            // For example, preferredApp WAZE sets google_maps_switch to white and waze_switch to
            // black. Null or any other app leaves both white, meaning nothing is selected.
            when (preferredApp) {
                GOOGLE_MAPS -> {
                    google_maps_switch.setImageResource(R.drawable.single_select_black)
                    waze_switch.setImageResource(R.drawable.single_select_white)
                }
                WAZE -> {
                    google_maps_switch.setImageResource(R.drawable.single_select_white)
                    waze_switch.setImageResource(R.drawable.single_select_black)
                }
                else -> {
                    google_maps_switch.setImageResource(R.drawable.single_select_white)
                    waze_switch.setImageResource(R.drawable.single_select_white)
                }
            }
        } else {
            google_maps_switch.setImageResource(R.drawable.single_select_white)
            waze_switch.setImageResource(R.drawable.single_select_white)
        }

        // Hide hidden apps
        for (app in hiddenApps) {
            // Rows are only ever set to GONE here, and no code in this class makes google_maps or
            // waze visible again, so a row hidden by one call stays hidden after later calls.
            when (app) {
                GOOGLE_MAPS -> google_maps.visibility = View.GONE
                WAZE -> waze.visibility = View.GONE
                else -> {}
            }
        }
    }

    override fun updateBubbleNotificationState() {
        // The switch image follows the current overlay-drawing permission rather than a stored
        // preference, so calling this after returning from settings shows the real state.
        if (overlaySettingsUtils.canAppDrawOverlay()) {
            bubble_notification_switch.setImageDrawable(getDrawable(R.drawable.single_select_black))
        } else {
            bubble_notification_switch.setImageDrawable(getDrawable(R.drawable.single_select_white))
        }
        // The same permission check is repeated to log the toggled value.
        particule.logPreferencesBubbleNotificationToggled(overlaySettingsUtils.canAppDrawOverlay())
    }

    override fun onToolbarNavClicked() {
        finish()
    }

}
