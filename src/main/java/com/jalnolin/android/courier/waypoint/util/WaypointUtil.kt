/*
 * Builds display strings for waypoint cards from Fleet messages, using the context's string
 * resources.
 */
package com.jalnolin.android.courier.waypoint.util

import android.content.Context
import com.jalnolin.android.courier.R
import messages.fleet.Fleet

class WaypointUtil(val context: Context){
    fun createDropOffOrderText(work: Fleet.Work): String {
        val reference = work.manifest.order.reference

        // A reference title is used only when the reference is non-empty and ordering is not
        // required; otherwise the title names the recipient.
        return if (work.requiresOrdering || reference.isNullOrEmpty()) {
            context.getString(R.string.dropoff_card_title_requires_ordering, work.manifest.order.recipient)
        } else {
            context.getString(R.string.dropoff_card_title_with_reference, reference)
        }
    }

    fun shortAddress(waypoint: Fleet.Waypoint): String {
        val addressLines = waypoint.metadata.streetAddressList
        // An empty address list gives an empty string.
        return addressLines.joinToString(", ")
    }
}
