/*
 * Resolves the current Locale from the resource configuration. On API 24 and later it takes the
 * first entry of the locale list; before that it takes the single configuration locale. When
 * neither yields a locale, it logs remotely and falls back to LocaleUtil.enUs().
 * Application.locale just delegates to its resources.
 */
package com.jalnolin.android.courier.waypoint.ext

import android.app.Application
import android.content.res.Resources
import android.os.Build
import com.jalnolin.android.courier.localization.LocaleUtil
import com.jalnolin.android.courier.logging.logRemote
import java.util.Locale

val Application.locale: Locale get() = resources.locale
val Resources.locale: Locale get() {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        val localeList = configuration.locales
        val locale = if (localeList.isEmpty) {
            logRemote("No locales found, using default en_US")
            LocaleUtil.enUs()
        } else {
            configuration.locales[0]
        }
        locale
    } else {
        val locale = configuration.locale
        if (locale == null) {
            logRemote("No locale found, using default en_US")
            LocaleUtil.enUs()
        } else {
            locale
        }
    }
}
