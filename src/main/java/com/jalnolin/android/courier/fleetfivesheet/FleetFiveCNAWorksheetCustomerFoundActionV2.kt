package com.jalnolin.android.courier.fleetfivesheet

/**
 * A list item with a CTA when the courier has found the customer
 */
data class FleetFiveCNAWorksheetCustomerFoundActionV2(
        internal val customerFoundTitle: String
) : FleetFiveCNAWorksheetListItem(FleetFiveCNAWorksheetAdapter.FleetFiveCNAWorksheetListItemType.CNA_WORKSHEET_CUSTOMER_FOUND_ACTION_V2)
