/*
 * Builds the header values a client sends with web service requests. These are Basic credentials,
 * a user agent describing the app build and device, the manufacturer, the time zone id and a
 * language tag. The companion's constants are header names and the fixed client value.
 */
package com.jalnolin.android.courier.webservice

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.util.Base64
import com.jalnolin.android.courier.logging.logE
import com.jalnolin.android.courier.persistence.PMCSharedPreferences
import java.util.Locale
import java.util.TimeZone
import org.midefen.memoization.memoize

class WebServiceUtil {
    companion object {
        const val ADJUSTED_TIMESTAMP_KEY: String = "Adjusted-Timestamp"
        const val DEVICE_TIME_ZONE_KEY: String = "courier-time-zone"
        const val CLIENT_KEY: String = "client"
        const val CLIENT_VALUE: String = "courier.android"
        const val AUTHORIZATION_KEY: String = "Authorization"
        const val JWT_AUTHORIZATION_KEY: String = "JWTAuthorization"
        const val USER_AGENT_KEY: String = "User-Agent"
        const val PHONE_MANUFACTURER_KEY: String = "Phone-Manufacturer"
        const val CONNECTION_TYPE: String = "Connection-Type"
        const val DATE_KEY: String = "date"
        const val COURIER_UUID_KEY: String = "Courier-UUID"
        const val DEVICE_ID_KEY: String = "X-Jalnolin-DID"
        const val ACCEPT_LANGUAGE_KEY: String = "Accept-Language"
        const val NETWORK_CARRIER: String = "Network-Carrier"
        const val SCHEME_HTTP: String = "http"
        @JvmField
        var TRACE_ID_KEY: String = "jalnolin-trace-id"
        @JvmField
        var JAEGER_BAGGAGE_KEY: String = "jaeger-baggage"
    }
    fun getAuthorizationString(sharedPreferences: PMCSharedPreferences): String {
        return getAuthorizationString(
            email = sharedPreferences.email ?: "",
            password = sharedPreferences.apiKey ?: ""
        )
    }

    fun getAuthorizationString(email: String, password: String): String {
        return if (email.isNotEmpty() && password.isNotEmpty()) {
            "Basic ${Base64.encodeToString("$email:$password".toByteArray(), Base64.NO_WRAP)}"
        } else {
            "Basic empty"
        }
    }

    fun getUserAgent(context: Context): String {
        var versionName = ""
        var versionCode = 0
        // If the package lookup fails, the error is logged and the defaults stay. The result then
        // reads "CourierAndroid  rv:0 (…)", with an empty version name.
        try {
            val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
            versionName = packageInfo.versionName
            versionCode = packageInfo.versionCode
        } catch (e: PackageManager.NameNotFoundException) {
            logE(e)
        }
        val model = Build.MODEL
        val platform = "Android"
        val os_version = Build.VERSION.RELEASE
        val locale = Locale.getDefault()

        return "CourierAndroid $versionName rv:$versionCode (device_model:$model; system_os:$platform; " +
            "system_version:$os_version; $locale)"
    }

    fun getPhoneManufacturer(): String = Build.MANUFACTURER

    fun getTimeZone(): String = TimeZone.getDefault().id

    /**
     * Caches the tag per `Locale` within this instance, so repeated header builds for an unchanged
     * default locale reuse the computed string.
     */
    private val memoizedLanguageTag = { locale: Locale -> locale.toLanguageTag() }.memoize()
    fun getAcceptLanguageHeader() = memoizedLanguageTag(Locale.getDefault())
}
