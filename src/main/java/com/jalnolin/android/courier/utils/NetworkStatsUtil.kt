/*
 * Returns fixed results for any context: logNetworkStats gives an empty string and
 * checkForPermission gives false.
 */
package com.jalnolin.android.courier.utils

import android.content.Context

class NetworkStatsUtil {
    fun logNetworkStats(context: Context): String {
        return ""
    }

    fun checkForPermission(@Suppress("UNUSED_PARAMETER") context: Context): Boolean {
        return false
    }
}
