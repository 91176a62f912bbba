/*
 * Pairs an order details list item with an optional URI and a mutable checked flag, which is
 * unchecked by default.
 */
package com.jalnolin.android.courier.fleetfivesheet

import android.net.Uri

data class CommonlyMissedItem(
    val item: FleetFiveWorksheetOrderDetailsListItem,
    val url: Uri?,
    var checked: Boolean = false
)
