/*
 * Generic web-view screen that shows a URL and an optional title passed as intent extras. onCreate
 * sets the layout, applies the title if it is non-empty, then checks the URL from getUrl. A null
 * or empty URL is logged as a non-fatal error and nothing is loaded. Subclasses can override
 * getUrl to supply the address another way.
 */
package com.jalnolin.android.courier

import android.os.Bundle
import android.webkit.WebView

import com.jalnolin.android.courier.logging.logRemoteNonFatal
import com.jalnolin.android.courier.view.LoadingViewOverlay

open class DefaultWebViewActivity : WebViewActivity() {
  companion object {
    const val EXTRA_WEBVIEW_URL = "url"
    const val EXTRA_WEBVIEW_TITLE = "title"
  }

  /**
   * This is looked up on every access, so it works only after setContentView.
   */
  override val webView: WebView get() = findViewById(R.id.default_webview)

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    supportActionBar?.setDisplayHomeAsUpEnabled(true)
    setContentView(R.layout.activity_default_webview)

    val bundle = intent.extras
    val title = bundle?.getString(EXTRA_WEBVIEW_TITLE, null)
    if (!title.isNullOrEmpty()) {
      setTitle(title)
    }

    val url = getUrl() ?: run {
      logRemoteNonFatal(IllegalArgumentException("URL must be set"))
      return
    }
    if (url.isEmpty()) {
      logRemoteNonFatal(IllegalArgumentException("URL cannot be empty"))
      return
    }

    findViewById<WebView>(R.id.default_webview).webViewClient = PMWebViewClient(this, sharedPreferences, false)
    loadUrl(url, false)
  }

  open fun getUrl(): String? {
    val bundle = intent.extras
    return bundle?.getString(EXTRA_WEBVIEW_URL, null)
  }

  override fun hideLoadingView() {
    findViewById<LoadingViewOverlay>(R.id.default_loading_view).hide()
  }

  override fun showLoadingView() {
    findViewById<LoadingViewOverlay>(R.id.default_loading_view).show()
  }
}
