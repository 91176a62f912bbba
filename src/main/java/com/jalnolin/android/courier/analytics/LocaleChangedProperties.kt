/*
 * Property keys for a locale change: the old and new locale, plus the signup country code.
 */
package com.jalnolin.android.courier.analytics

object LocaleChangedProperties {
    var OLD_LOCALE = "old locale"
        private set
    var NEW_LOCALE = "new locale"
        private set
    var SIGNUP_COUNTRY_CODE = "signup country code"
        private set
}
