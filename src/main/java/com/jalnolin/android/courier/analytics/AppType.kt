/*
 * A closed set of app kinds, each holding a string resource id for its error when no such app
 * exists.
 */
package com.jalnolin.android.courier.analytics

import com.jalnolin.android.courier.R

sealed class AppType(val appUnavailableErrorMessage: Int)

object PhoneAppType : AppType(R.string.error_no_app_phone) {
    /**
     * toString gives the short lowercase name of the app kind.
     */
    override fun toString() = "phone"
}

object SmsAppType : AppType(R.string.error_no_app_sms) {
    override fun toString() = "sms"
}

object WebBrowserAppType : AppType(R.string.error_no_app_web_browser) {
    override fun toString() = "web browser"
}
