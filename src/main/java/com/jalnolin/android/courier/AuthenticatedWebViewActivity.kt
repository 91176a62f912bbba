/*
 * Web view screen that loads a full URL passed in the launching intent instead of one the base
 * class builds. When that URL is blank, it shows an error toast, logs a non-fatal error and closes
 * itself.
 */
package com.jalnolin.android.courier

import android.os.Bundle
import android.widget.Toast

import com.jalnolin.android.courier.logging.logRemoteNonFatal
import com.jalnolin.android.courier.utils.ToastUtil

class AuthenticatedWebViewActivity : CountryAwareFleetDashboardWebViewActivity() {

    companion object {
        const val URL_EXTRAS_KEY = "url_key"
    }

    private lateinit var fullUrl: String

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate so the lateinit field is ready for any base-class code that
        // runs during creation. A missing extras bundle or key yields an empty string.
        fullUrl = intent.extras?.getString(URL_EXTRAS_KEY, null).orEmpty()
        super.onCreate(savedInstanceState)
    }

    override fun onStart() {
        super.onStart()
        if (fullUrl.isBlank()) {
            ToastUtil.safeMakeText(this.applicationContext, R.string.generic_error, Toast.LENGTH_SHORT)?.show()
            logRemoteNonFatal(IllegalStateException("Missing url"))
            finish()
        }
    }

    override fun buildUrl(): String = fullUrl
}
