/*
 * Builds a one-line address from a waypoint's street lines, city, state and zip code. It also
 * holds a table from full US state and territory names to their two-letter codes.
 */
package com.jalnolin.android.courier.utils

import android.text.TextUtils
import messages.fleet.Fleet

class AddressUtils {
    fun formatAddress(info: Fleet.WaypointInfo): String {
        val sb = StringBuilder()
        // At most the first two street lines are used; any further lines are dropped.
        info.streetAddressList.take(2).forEach {
            appendWithComma(sb, it)
        }
        appendWithComma(sb, info.city)
        appendWithComma(sb, info.state)
        // The zip follows the state after a space, not a comma, and gets no leading space when it
        // is the only part. Example: streets S1, S2, S3, city C, state T and zip Z give S1, S2, C,
        // T Z; with only zip Z the result is Z.
        if (info.zipCode.isNotEmpty()) {
            if (sb.isNotEmpty()) {
                sb.append(" ")
            }
            sb.append(info.zipCode)
        }
        return sb.toString()
    }

    /**
     * Skips null or empty parts and adds a separator only between parts, so an all-empty input
     * yields an empty string.
     */
    private fun appendWithComma(sb: StringBuilder, str: String?) {
        if (TextUtils.isEmpty(str)) {
            return
        }
        if (sb.isNotEmpty()) {
            sb.append(", ")
        }
        sb.append(str)
    }

    companion object {

        /**
         * Keyed by full name, so finding a name from a code needs a scan of the values. Built as a
         * mutable HashMap shared through the companion.
         */
        val stateMap = hashMapOf(Pair("Alaska", "AK"),
                Pair("Alabama", "AL"),
                Pair("Arkansas", "AR"),
                Pair("American Samoa", "AS"),
                Pair("Arizona", "AZ"),
                Pair("California", "CA"),
                Pair("Colorado", "CO"),
                Pair("Connecticut", "CT"),
                Pair("District of Columbia", "DC"),
                Pair("Delaware", "DE"),
                Pair("Florida", "FL"),
                Pair("Georgia", "GA"),
                Pair("Guam", "GU"),
                Pair("Hawaii", "HI"),
                Pair("Iowa", "IA"),
                Pair("Idaho", "ID"),
                Pair("Illinois", "IL"),
                Pair("Indiana", "IN"),
                Pair("Kansas", "KS"),
                Pair("Kentucky", "KY"),
                Pair("Louisiana", "LA"),
                Pair("Massachusetts", "MA"),
                Pair("Maryland", "MD"),
                Pair("Maine", "ME"),
                Pair("Michigan", "MI"),
                Pair("Minnesota", "MN"),
                Pair("Missouri", "MO"),
                Pair("Mississippi", "MS"),
                Pair("Montana", "MT"),
                Pair("North Carolina", "NC"),
                Pair("North Dakota", "ND"),
                Pair("Nebraska", "NE"),
                Pair("New Hampshire", "NH"),
                Pair("New Jersey", "NJ"),
                Pair("New Mexico", "NM"),
                Pair("Nevada", "NV"),
                Pair("New York", "NY"),
                Pair("Ohio", "OH"),
                Pair("Oklahoma", "OK"),
                Pair("Oregon", "OR"),
                Pair("Pennsylvania", "PA"),
                Pair("Puerto Rico", "PR"),
                Pair("Rhode Island", "RI"),
                Pair("South Carolina", "SC"),
                Pair("South Dakota", "SD"),
                Pair("Tennessee", "TN"),
                Pair("Texas", "TX"),
                Pair("Utah", "UT"),
                Pair("Virginia", "VA"),
                Pair("Virgin Islands", "VI"),
                Pair("Vermont", "VT"),
                Pair("Washington", "WA"),
                Pair("Wisconsin", "WI"),
                Pair("West Virginia", "WV"),
                Pair("Wyoming", "WY"))
    }
}
