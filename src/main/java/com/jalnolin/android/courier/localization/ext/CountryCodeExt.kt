/*
 * Lower-cases a CountryCode name with the default locale, so MX gives "mx".
 */
package com.jalnolin.android.courier.localization.ext

import java.util.Locale
import messages.fleet.CountryCodes

val CountryCodes.CountryCode.formattedName: String
    get() = name.toLowerCase(Locale.getDefault())
