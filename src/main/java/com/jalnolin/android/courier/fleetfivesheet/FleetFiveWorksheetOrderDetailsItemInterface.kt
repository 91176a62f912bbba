/*
 * Quantity and item name that order-details items expose in common.
 */
package com.jalnolin.android.courier.fleetfivesheet

interface FleetFiveWorksheetOrderDetailsItemInterface {
    val quantity: Int
    val itemName: String
}
