/*
 * Works out which completion step a work item still needs by checking a fixed priority order:
 * marked items, the commonly missed items reminder, the payment receipt, ID verification, the
 * server-sent pre-requirements in list order, and then courier confirmation. A private overload
 * returns an enum value, and the public overload maps it to a ClientPreRequirement screen object.
 * areRequirementsMet treats "nothing pending" as complete. Another method lists the receipt and
 * package count steps that are already satisfied.
 */
package com.jalnolin.android.courier.manager

import android.content.Context
import com.jalnolin.android.courier.UserScope
import com.jalnolin.android.courier.logging.isNull
import com.jalnolin.android.courier.requirements.AddReceiptClientRequirement
import com.jalnolin.android.courier.requirements.BarcodeClientRequirement
import com.jalnolin.android.courier.requirements.ClientPreRequirement
import com.jalnolin.android.courier.requirements.CommonlyMissedItemsReminderClientRequirement
import com.jalnolin.android.courier.requirements.ConfirmOrderRequirement
import com.jalnolin.android.courier.requirements.IdVerificationClientRequirement
import com.jalnolin.android.courier.requirements.MarkItemsClientRequirement
import com.jalnolin.android.courier.requirements.PackageCountClientRequirement
import com.jalnolin.android.courier.requirements.PictureClientRequirement
import com.jalnolin.android.courier.requirements.SignatureClientRequirement
import com.jalnolin.android.courier.utils.ResourceUtil
import com.jalnolin.android.courier.waypoint.ext.estimatedTotal
import messages.fleet.support.Support

@UserScope
class RequirementsManager (
    val resourceUtil: ResourceUtil
){

    /**
     * The order of these constants does not set priority. Priority comes only from the when in the
     * private overload.
     */
    private enum class Requirement {
        COT_MARK_ITEMS,
        COMMONLY_MISSED_ITEMS_REMINDER, // no equivalent server requirement
        RECEIPT_CAPTURE,
        ID_VERIFICATION,
        SIGNATURE_CAPTURE,
        BARCODE_CAPTURE,
        PACKAGE_COUNT_CAPTURE,
        PICTURE_CAPTURE,
        PIN_CODE_ENTRY,
        CONTACT_CUSTOMER_VERIFICATION,
        CONFIRM_ORDER
    }
    /**
     * Only payment and package count are checked here, so the result holds zero, one or two
     * entries, in that order.
     */
    fun getActionableSatisfiedPreRequirements(context: Context, workWrapper: WorkWrapper): List<ClientPreRequirement> {
        val satisfiedRequirements = mutableListOf<ClientPreRequirement>()
        if (workWrapper.requiresPayment
                && workWrapper.satisfiesPayment) {
            // Unlike the unsatisfied path, no estimated total is passed for an already satisfied
            // receipt.
            satisfiedRequirements.add(AddReceiptClientRequirement(context, workWrapper.deliveryInfo.receipts, estimatedTotal = null))
        }
        if (workWrapper.requiresPackageCount && workWrapper.satisfiesPackageCount) {
            satisfiedRequirements.add(PackageCountClientRequirement(context, workWrapper.deliveryInfo.packageCountData, resourceUtil))
        }
        return satisfiedRequirements
    }

    fun getNextUnsatisfiedPreRequirement(
            context: Context,
            workWrapper: WorkWrapper
    ): ClientPreRequirement? {
        // This resolves to the private overload because its parameter list differs, and a null
        // result maps to null.
        return when (getNextUnsatisfiedPreRequirement(workWrapper)) {
            Requirement.COT_MARK_ITEMS -> MarkItemsClientRequirement(context)
            Requirement.COMMONLY_MISSED_ITEMS_REMINDER -> CommonlyMissedItemsReminderClientRequirement(context)
            // The estimated total is passed only when the work requires ordering; otherwise the
            // receipt step gets null.
            Requirement.RECEIPT_CAPTURE ->
                AddReceiptClientRequirement(context, workWrapper.deliveryInfo.receipts, if (workWrapper.work.requiresOrdering) workWrapper.work.estimatedTotal() else null)
            Requirement.ID_VERIFICATION ->
                IdVerificationClientRequirement(context)
            Requirement.SIGNATURE_CAPTURE -> SignatureClientRequirement(context)
            Requirement.BARCODE_CAPTURE -> BarcodeClientRequirement(context, workWrapper.numberOfBarcodesToScan)
            Requirement.PACKAGE_COUNT_CAPTURE -> PackageCountClientRequirement(context, workWrapper.deliveryInfo.packageCountData, resourceUtil)
            Requirement.PICTURE_CAPTURE -> PictureClientRequirement(context)
            // no client requirement for these
            Requirement.PIN_CODE_ENTRY -> null
            Requirement.CONTACT_CUSTOMER_VERIFICATION -> null
            Requirement.CONFIRM_ORDER ->
                ConfirmOrderRequirement(context)
            null -> null
        }
    }



    fun areRequirementsMet(workWrapper: WorkWrapper): Boolean {
        // This returns true exactly when the enum overload finds nothing pending, so it follows
        // the same check order as the screen path.
        return getNextUnsatisfiedPreRequirement(workWrapper).isNull()
    }


/**
 * The first matching branch wins. For example, if items are unmarked and payment is also required,
 * this returns COT_MARK_ITEMS; once the items are marked, it returns RECEIPT_CAPTURE.
 */
private  fun getNextUnsatisfiedPreRequirement(workWrapper: WorkWrapper): Requirement? {
        return when {
            workWrapper.requiresItemsMarked && !workWrapper.satisfiesItemsMarked ->
                Requirement.COT_MARK_ITEMS
            // The reminder is skipped entirely for work that requires ordering.
            !workWrapper.work.requiresOrdering && workWrapper.requiresCommonlyMissedItemsReminder && !workWrapper.satisfiesCommonlyMissedItemsReminder ->
                Requirement.COMMONLY_MISSED_ITEMS_REMINDER
            workWrapper.requiresPayment && !workWrapper.satisfiesPayment ->
                Requirement.RECEIPT_CAPTURE
            workWrapper.requiresIdVerification && !workWrapper.satisfiesIdVerification ->
                Requirement.ID_VERIFICATION
            else ->
                workWrapper.preRequirements?.forEach { preRequirement ->
                    when (preRequirement.requirementOneofCase) {
                        // forEach is inline, so this return exits the whole method, and the first
                        // unsatisfied server pre-requirement in list order wins.
                        Support.CompletionOption.PreRequirement.RequirementOneofCase.SIGNATURE ->
                            if (!workWrapper.satisfiesSignature) return Requirement.SIGNATURE_CAPTURE
                        // A barcode entry counts only if requiresBarcodeScan is also true;
                        // otherwise it is passed over.
                        Support.CompletionOption.PreRequirement.RequirementOneofCase.BARCODE ->
                            if (workWrapper.requiresBarcodeScan && !workWrapper.satisfiesBarcodeScan) return Requirement.BARCODE_CAPTURE
                        Support.CompletionOption.PreRequirement.RequirementOneofCase.PACKAGE_COUNT ->
                            if (!workWrapper.satisfiesPackageCount) return Requirement.PACKAGE_COUNT_CAPTURE
                        Support.CompletionOption.PreRequirement.RequirementOneofCase.PICTURE ->
                            if (!workWrapper.satisfiesPicture) return Requirement.PICTURE_CAPTURE
                        else -> Unit
                    }
                }.let {
                    // The result of forEach is ignored. This point is reached when no listed
                    // pre-requirement returned, or right away when preRequirements is null, and it
                    // yields CONFIRM_ORDER or null.
                    if (workWrapper.requiresCourierConfirmation && !workWrapper.satisfiesCourierConfirmation)
                        Requirement.CONFIRM_ORDER
                    else null
                }
        }
    }
}
