/*
 * A heading in the offer details list, flagged for a divider above by default.
 */
package com.jalnolin.android.courier.fleetfivesheet

data class FleetFiveOfferDetailsOrderLabel(
    internal val title: String,
    internal val showDividerAbove: Boolean = true) : FleetFiveOfferDetailsListItem()
