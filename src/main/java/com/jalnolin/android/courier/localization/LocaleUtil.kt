/*
 * Builds fixed Locale values from lower-cased language and country enum names, and maps the
 * R.string.locale value of the loaded strings file back to one of them.
 */
package com.jalnolin.android.courier.localization

import android.content.res.Resources
import com.jalnolin.android.courier.R
import com.jalnolin.android.courier.localization.ext.formattedName
import com.jalnolin.android.courier.waypoint.ext.locale
import java.util.Locale
import messages.fleet.CountryCodes

object LocaleUtil {

    enum class LanguageCode {
        EN, ES;
        /**
         * Lower-cases the enum name with the default locale, so ES gives "es".
         */
        val formattedName: String
            get() = name.toLowerCase(Locale.getDefault())

    }


    fun esMx(): Locale = Locale(LanguageCode.ES.formattedName, CountryCodes.CountryCode.MX.formattedName)
    fun enUs(): Locale = Locale(LanguageCode.EN.formattedName, CountryCodes.CountryCode.US.formattedName)
    fun pseudoLocaleEnXa(): Locale = Locale(LanguageCode.EN.formattedName, "xa")

    fun systemLocale(): Locale = Resources.getSystem().locale

    /**
     * Only "es_MX" and "en_US" map to a Locale; any other value throws IllegalStateException.
     */
    fun currentStringsFileLocale(resources: Resources): Locale {
        return when (resources.getString(R.string.locale)) {
            "es_MX" -> esMx()
            "en_US" -> enUs()
            else -> throw IllegalStateException("Current strings file has an unmappable R.string.locale string")
        }
    }
}
