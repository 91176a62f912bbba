/*
 * Open, empty base type shared by rows of the order details list.
 */
package com.jalnolin.android.courier.fleetfivesheet

open class FleetFiveWorksheetOrderDetailsListItem
