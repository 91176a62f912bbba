/*
 * One line item in the order-details list. It carries display flags, price and notes alongside the
 * shared quantity and item name.
 */
package com.jalnolin.android.courier.fleetfivesheet

/**
 * When omitted, pickUpState defaults to HIDDEN and displayCheckMark to false.
 */
data class FleetFiveWorksheetOrderDetailsItem(
    internal val position: Int,
    override val quantity: Int,
    override val itemName: String,
    internal val optionGroupsAndNotes: CharSequence,
    internal val pickUpState: PickUpState = PickUpState.HIDDEN,
    internal val displayCheckMark: Boolean = false,
    internal val showViewImage: Boolean,
    internal val price: String,
    internal val isPrepaid: Boolean,
    internal val warningText: String?
) : FleetFiveWorksheetOrderDetailsListItem(), FleetFiveWorksheetOrderDetailsItemInterface {
}
