/*
 * List row holding an instruction message and an optional color, null unless a caller passes one.
 */
package com.jalnolin.android.courier.fleetfivesheet

data class FleetFiveCNAWorksheetInstructionMessage(
        internal val instructionMessage: String,
        internal val messageColor: Int? = null
) : FleetFiveCNAWorksheetListItem(FleetFiveCNAWorksheetAdapter.FleetFiveCNAWorksheetListItemType.CNA_WORKSHEET_INSTRUCTION_MESSAGE)
