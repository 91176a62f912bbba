/*
 * One order line in the offer details list: a quantity and an item name.
 */
package com.jalnolin.android.courier.fleetfivesheet

data class FleetFiveOfferDetailsOrderItem(
    internal val quantity: Int,
    internal val itemName: String) : FleetFiveOfferDetailsListItem()
