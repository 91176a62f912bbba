/*
 * Base screen for web content. Subclasses provide the WebView and the loading-view hooks, and
 * loadUrl sets up the view and request headers. Back navigation first walks the WebView history
 * and leaves only when none remains. webServiceUtil is lateinit and must be set before loadUrl
 * runs.
 */
package com.jalnolin.android.courier

import android.annotation.SuppressLint
import android.view.MenuItem
import android.webkit.WebView

import com.jalnolin.android.core.util.Util
import com.jalnolin.android.courier.webservice.WebServiceUtil

abstract class WebViewActivity : BaseFleetActivity(), PlaceHolderScreenWithBack {
    override lateinit var presenter: PlaceHolderPresenterWithBack
    lateinit var webServiceUtil: WebServiceUtil

    abstract val webView: WebView

    abstract fun showLoadingView()

    abstract fun hideLoadingView()

    @SuppressLint("SetJavaScriptEnabled")
    open fun loadUrl(url: String, auth: Boolean) {

        // JavaScript and the app's user agent are set on the view before every load.
        val settings = webView.settings
        settings.javaScriptEnabled = true
        settings.userAgentString = webServiceUtil.getUserAgent(this)

        val headers = HashMap<String, String>()

        headers.put("Accept-Language", webServiceUtil.getAcceptLanguageHeader())
        // The Authorization header, built from the shared preferences, is sent only when auth is
        // true.
        if (auth) {
            headers.put("Authorization", webServiceUtil.getAuthorizationString(sharedPreferences))
        }
        // The device ID header is omitted when Util.androidId returns null.
        val androidId = Util.androidId(application)
        if (androidId != null) {
            headers.put("X-Jalnolin-DID", androidId)
        }

        webView.loadUrl(url, headers)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            if (webView.canGoBack()) {
                webView.goBack()
            } else {
                this.finish()
            }
            // Returning true marks the home button as handled, so the superclass never sees it.
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onBackPress() {
        if (webView.canGoBack()) {
            webView.goBack()
        } else {
            // With no web history left, falls through to the base activity's own back behaviour.
            super.goBack()
        }
    }

    companion object {
        protected const val LOCAL_LOGV = false
    }
}
