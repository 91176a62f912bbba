package com.jalnolin.android.courier.waypoint.ext

import android.net.Uri
import messages.fleet.Common
import messages.fleet.Fleet

/**
 * The number of items on an [Fleet.Order] is taken from quantity field of each LineItem.
 * If the quantity is 0 then it is considered 1.
 */
val Fleet.Order.itemCount: Int
  get() = this.groupsList.flatMap {
    // Counts across all groups; for example, quantities 0, 2 and 3 count as 1 + 2 + 3 = 6.
    it.lineItemsList
  }.fold(0) { acc, lineItem ->
    acc + (if (lineItem.quantity > 0) lineItem.quantity else 1)
  }

/**
 * Falls back to Uri.EMPTY when there are no resolutions, so this never returns null.
 */
fun Common.Image.getFirstUri(): Uri = getFirstUriOrNull() ?: Uri.EMPTY

fun Common.Image.getFirstUriOrNull(): Uri? =
    this.resolutionsList.firstOrNull()?.url?.let { Uri.parse(it) }
