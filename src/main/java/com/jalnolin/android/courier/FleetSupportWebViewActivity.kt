/*
 * Shows the Fleet Support help pages in a web view under a toolbar titled with the help center
 * string, whose close button finishes the activity. The URL comes from getUrl, which picks the
 * production base or, for internal builds not set to the production environment, the staging base,
 * then appends the optional path extra. Every load turns on DOM storage, database support, wide
 * viewport and overview mode, hides zoom controls, and forces the authorization flag to true.
 */
package com.jalnolin.android.courier

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import com.jalnolin.android.courier.persistence.PMCSharedPreferences
import com.jalnolin.android.courier.utils.BuildConfigWrapper
import com.jalnolin.android.courier.view.FleetToolbar

/**
 * A DefaultWebViewActivity variant that loads the Fleet Support path provided as an extra if any
 * and loads the Fleet Support homepage if no path is provided.
 */
class FleetSupportWebViewActivity : DefaultWebViewActivity() {
    /**
     * Both must be assigned before getUrl runs, or reading them throws
     * UninitializedPropertyAccessException.
     */
    lateinit var buildConfigWrapper: BuildConfigWrapper
    lateinit var pmcSharedPreferences: PMCSharedPreferences

    companion object {
        const val EXTRA_FLEET_SUPPORT_PATH: String = "fleet_support_path"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val toolbar = findViewById<FleetToolbar>(R.id.toolbar)
        toolbar.visibility = View.VISIBLE
        val upperTitle = getString(R.string.help_center_title)
        toolbar.setToolbarTitle(upperTitle)
        toolbar.setNavButtonType(FleetToolbar.Type.CLOSE)
        toolbar.setCallback(
                object : FleetToolbar.Callback {
                    override fun onToolbarNavClicked() {
                        finish()
                    }
                })
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun loadUrl(url: String, auth: Boolean) {
        val webSettings = webView.settings
        webSettings.apply {
            domStorageEnabled = true
            databaseEnabled = true
            useWideViewPort = true
            loadWithOverviewMode = true
            builtInZoomControls = false
            displayZoomControls = false
        }
        // All URLs coming into this Activity are loaded with an authorization header.
        super.loadUrl(url, true)
    }

    override fun getUrl(): String {
        val extras = intent!!.extras
        val maybeFleetSupportPath = extras?.getString(EXTRA_FLEET_SUPPORT_PATH, null)
        var urlBase = "https://support.courier-app.example/fleet"
        if (buildConfigWrapper.internalBuild) {
            if (!pmcSharedPreferences.isProdEnv) {
                urlBase = "https://support-stage.courier-app.example/fleet"
            }
        }
        // For example, a path of "articles" gives the base followed by "/articles"; a null or
        // empty path gives the base alone.
        return if (maybeFleetSupportPath.isNullOrEmpty()) {
            urlBase
        } else {
            "$urlBase/$maybeFleetSupportPath"
        }
    }
}
