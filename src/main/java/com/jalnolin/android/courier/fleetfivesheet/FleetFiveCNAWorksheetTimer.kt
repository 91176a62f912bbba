/*
 * Data-free timer row; base equality makes all its instances equal.
 */
package com.jalnolin.android.courier.fleetfivesheet

class FleetFiveCNAWorksheetTimer :
        FleetFiveCNAWorksheetListItem(
                FleetFiveCNAWorksheetAdapter
                        .FleetFiveCNAWorksheetListItemType.CNA_WORKSHEET_TIMER)
