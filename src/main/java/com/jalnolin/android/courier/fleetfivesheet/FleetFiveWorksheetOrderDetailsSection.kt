/*
 * Holds only a section name, as one entry kind of the order-details list.
 */
package com.jalnolin.android.courier.fleetfivesheet

data class FleetFiveWorksheetOrderDetailsSection(
        val name: String
) : FleetFiveWorksheetOrderDetailsListItem()
