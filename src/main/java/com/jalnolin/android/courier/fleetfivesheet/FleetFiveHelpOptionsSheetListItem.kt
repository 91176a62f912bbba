/*
 * Holds one help option row's title, the only field the adapter binds.
 */
package com.jalnolin.android.courier.fleetfivesheet

data class FleetFiveHelpOptionsSheetListItem(internal val title: String)
