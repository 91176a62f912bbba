/*
 * List row carrying a customer-found title under the customer-found action item type.
 */
package com.jalnolin.android.courier.fleetfivesheet

data class FleetFiveCNAWorksheetCustomerFoundAction(
        internal val customerFoundTitle: String
) : FleetFiveCNAWorksheetListItem(FleetFiveCNAWorksheetAdapter.FleetFiveCNAWorksheetListItemType.CNA_WORKSHEET_CUSTOMER_FOUND_ACTION)
