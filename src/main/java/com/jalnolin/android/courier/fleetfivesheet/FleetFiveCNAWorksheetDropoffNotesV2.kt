/*
 * List row holding drop-off notes text, with an option to hide its top divider.
 */
package com.jalnolin.android.courier.fleetfivesheet

data class FleetFiveCNAWorksheetDropoffNotesV2(
        internal val hideTopDivider: Boolean = false,
        internal val notes: String
) : FleetFiveCNAWorksheetListItem(FleetFiveCNAWorksheetAdapter.FleetFiveCNAWorksheetListItemType.CNA_WORKSHEET_DROPOFF_NOTES_V2)
