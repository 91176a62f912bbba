/*
 * Header row naming one group within the order-details list.
 */
package com.jalnolin.android.courier.fleetfivesheet

data class FleetFiveWorksheetOrderDetailsGroup(val name: String) : FleetFiveWorksheetOrderDetailsListItem()
