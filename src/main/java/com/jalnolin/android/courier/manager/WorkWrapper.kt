/*
 * Wraps one work item with its delivery info, waypoint kind and additional info, and derives
 * paired requires and satisfies flags for each completion step. Requirements come from work flags,
 * from whether the waypoint is a pickup or dropoff, and from the completion option's
 * pre-requirements. Satisfaction comes mostly from what the delivery info has recorded, such as
 * pictures, receipts, signature, barcodes and package counts.
 */
package com.jalnolin.android.courier.manager

import com.jalnolin.android.courier.job.DeliveryInfo
import com.jalnolin.android.courier.logging.isNotNull
import com.jalnolin.android.courier.waypoint.ext.getRoutineCompletionOption
import com.jalnolin.android.courier.waypoint.model.WaypointAdditionalInfo
import messages.fleet.Fleet
import messages.fleet.support.Support

data class WorkWrapper(val work: Fleet.Work, val deliveryInfo: DeliveryInfo, val waypointKind: Fleet.Waypoint.Kind, val waypointAdditionalInfo: WaypointAdditionalInfo) {

    /**
     * The selected completion option takes precedence over the routine option. The result is null
     * when neither exists, so the checks below treat it as having no pre-requirements.
     */
    val preRequirements: List<Support.CompletionOption.PreRequirement>?
        get() = (deliveryInfo.selectedCompletionOption ?: work.getRoutineCompletionOption())?.preRequirementsList

    val satisfiesPicture: Boolean
        inline get() = deliveryInfo.hasDropoffPicture

    /**
     * Payment is only required at pickups, even if the work itself is flagged.
     */
    val requiresPayment: Boolean
        get() = waypointKind == Fleet.Waypoint.Kind.PICKUP && work.requiresPayment

    val satisfiesPayment: Boolean
        inline get() = deliveryInfo.hasReceipts

    val requiresItemsMarked: Boolean
        inline get() = work.requiresOrdering

    val satisfiesItemsMarked: Boolean
        get() = deliveryInfo.cotItemAvailability.areAllItemsMarked(work)

    /**
     * This is true only for an imminent pickup where at least one line item in any group has
     * non-blank warning instructions.
     */
    val requiresCommonlyMissedItemsReminder: Boolean
        get() =
            waypointKind == Fleet.Waypoint.Kind.PICKUP &&
            waypointAdditionalInfo.isImminent && work.manifest.order.groupsList.any {
                group -> group.lineItemsList.any {
                    item -> item.warningInstructions.isNotBlank()
                }
            }

    val satisfiesCommonlyMissedItemsReminder: Boolean
        inline get() = deliveryInfo.commonlyMissedItemsSheetShown

    val satisfiesIdVerification: Boolean
        inline get() = deliveryInfo.hasIdDocument

    val requiresIdVerification: Boolean
        get() = waypointKind == Fleet.Waypoint.Kind.DROPOFF && work.requiresIdVerification

    val requiresSignature: Boolean
        get() = waypointKind == Fleet.Waypoint.Kind.DROPOFF && preRequirements?.any {
            it.hasSignature()
        } ?: false

    val satisfiesSignature: Boolean
        inline get() = deliveryInfo.signature.isNotNull()

    val requiresBarcodeScan: Boolean
        inline get() = deliveryInfo.requiresBarcode ?: false

    val satisfiesBarcodeScan: Boolean
        inline get() = deliveryInfo.barcodeData.satisfiesBarcodeRequirement

    /**
     * For example, a barcode pre-requirement of 3 codes with 1 already scanned gives 2 left to
     * scan.
     */
    val numberOfBarcodesToScan: Int
        get() = (preRequirements?.find(Support.CompletionOption.PreRequirement::hasBarcode)?.barcode?.barcodesCount ?: 0) -
                deliveryInfo.barcodeData.scannedBarcodes.size

    val requiresPackageCount: Boolean
        get() = preRequirements?.any(Support.CompletionOption.PreRequirement::hasPackageCount) ?: false

    val satisfiesPackageCount: Boolean
        inline get() = deliveryInfo.packageCountData.isNotNull()

    /**
     * For example, a dropoff whose option includes a signature pre-requirement does not need
     * courier confirmation.
     */
    val requiresCourierConfirmation: Boolean
        get() = !requiresPayment && !requiresIdVerification && !requiresSignature

    val satisfiesCourierConfirmation: Boolean
        inline get() = waypointAdditionalInfo.workConfirmation.isConfirmed(work)
}
