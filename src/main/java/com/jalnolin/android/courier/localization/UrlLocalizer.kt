/*
 * Maps a country to its URL path segment; only MX has one, so countryPath gives null for every
 * other country.
 */
package com.jalnolin.android.courier.localization

import messages.fleet.CountryCodes.CountryCode
import messages.fleet.CountryCodes.CountryCode.MX

private const val MEXICO_URL_PATH = "mexico"
private const val US_URL_PATH = ""
/**
 * "base" with MX gives "base/mexico"; other countries get the base back unchanged.
 */
fun localizeUrl(baseUrl: String, country: CountryCode): String =
        when (country) {
            MX -> "$baseUrl/$MEXICO_URL_PATH"
            else -> "$baseUrl$US_URL_PATH"
        }

fun countryPath(country: CountryCode): String? =
        when (country) {
            MX -> MEXICO_URL_PATH
            else -> null
        }
