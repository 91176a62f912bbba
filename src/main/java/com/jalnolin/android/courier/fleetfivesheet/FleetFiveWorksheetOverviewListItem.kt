/*
 * Declares a sealed root type for worksheet overview list entries.
 */
package com.jalnolin.android.courier.fleetfivesheet

sealed class FleetFiveWorksheetOverviewListItem
