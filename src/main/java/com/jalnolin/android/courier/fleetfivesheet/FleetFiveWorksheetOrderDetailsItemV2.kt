/*
 * Holds one order line of the worksheet order details list as a value type, so data-class equality
 * and copy cover every display field and flag.
 */
package com.jalnolin.android.courier.fleetfivesheet

/**
 * If left unset, pick-up state is HIDDEN, there is no check mark, and the row is unflagged and
 * enabled; warningText may be null.
 */
data class FleetFiveWorksheetOrderDetailsItemV2(
    internal val position: Int,
    override val quantity: Int,
    override val itemName: String,
    internal val optionGroupsAndNotes: CharSequence,
    internal val pickUpState: PickUpStateV2 = PickUpStateV2.HIDDEN,
    internal val displayCheckMark: Boolean = false,
    internal val showViewImage: Boolean,
    internal val price: String,
    internal val isPrepaid: Boolean,
    internal val requiresOrdering: Boolean,
    internal val warningText: String?,
    internal val isFlagged: Boolean = false,
    internal val isEnabled: Boolean = true
) : FleetFiveWorksheetOrderDetailsListItem(), FleetFiveWorksheetOrderDetailsItemInterface
