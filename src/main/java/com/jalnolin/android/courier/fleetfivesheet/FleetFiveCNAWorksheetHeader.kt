/*
 * List row with header text and an optional top padding resource, null by default.
 */
package com.jalnolin.android.courier.fleetfivesheet

data class FleetFiveCNAWorksheetHeader(
        internal val headerText: String,
        val topPaddingResource: Int? = null
) : FleetFiveCNAWorksheetListItem(FleetFiveCNAWorksheetAdapter.FleetFiveCNAWorksheetListItemType.CNA_WORKSHEET_HEADER)
