/*
 * Holds the mutable state gathered while one delivery is completed: receipts and their states, ID
 * verification progress, signature, barcode and dropoff photo data, contact counters and a start
 * time for the CNA timer. Screens and jobs read and set the fields directly. The helper methods
 * cover the cases with a rule: the timer start is set once, the undeliverable choice can be reset,
 * and contact attempts are counted. The secondary constructor makes a separate snapshot of an
 * existing instance.
 */
package com.jalnolin.android.courier.job

import com.jalnolin.android.courier.analytics.PMCMParticle
import com.jalnolin.android.courier.model.BarcodeWrapper
import com.jalnolin.android.courier.model.BatteryData
import com.jalnolin.android.courier.model.CourierLocation
import com.jalnolin.android.courier.model.DropoffPicture
import com.jalnolin.android.courier.model.IdDocument
import com.jalnolin.android.courier.model.LocalReceipt
import com.jalnolin.android.courier.model.MinDistanceToLocation
import com.jalnolin.android.courier.model.PackageCountData
import com.jalnolin.android.courier.model.Signature
import com.jalnolin.android.courier.waypoint.model.shoppinglist.CotItemAvailability
import java.util.ArrayList
import java.util.HashMap
import java.util.UUID
import messages.fleet.support.Support

/**
 * As a data class, its generated copy() copies only constructor properties and shares every object
 * reference. hasSpoofedLocation and requiresBarcode are nullable, so null is a third state next to
 * true and false.
 */
data class DeliveryInfo(
        var receipts: List<LocalReceipt> = ArrayList(),
        val receiptStates: HashMap<UUID, LocalReceipt.Companion.ReceiptState> = hashMapOf(),
        var cotItemAvailability: CotItemAvailability = CotItemAvailability(),
        var signature: Signature? = null,
        var cnaTimerStartTimeMs: Long = Long.MAX_VALUE,
        var cnaRouteScreenShownLast: Boolean = false,
        var cnaServerContactVerificationFailedCount: Int = 0,
        var selectedCompletionOption: Support.CompletionOption? = null,
        /* whether id verification has started */
        var idVerificationStarted: Boolean = false,
        var idDocument: IdDocument? = null,
        var idManualEntryAttempts: Int = 0,
        var idScanAttempts: Int = 0,
        var idVerificationMethod: PMCMParticle.IdVerificationMethod = PMCMParticle.IdVerificationMethod.UNKNOWN,
        var verificationResult: PMCMParticle.IdVerificationResult = PMCMParticle.IdVerificationResult.UNKNOWN,
        var minDistanceToDropoff: MinDistanceToLocation? = null,
        var batteryData: BatteryData? = null,
        var contactCustomerCount: Int = 0,
        var contactCustomerFailedCount: Int = 0,
        var unavailableItemsCustomerContactSheetShown: Boolean = false,
        var hasSpoofedLocation: Boolean? = null,
        var packageCountData: PackageCountData? = null,
        var barcodeData: BarcodeWrapper = BarcodeWrapper(),
        var requiresBarcode: Boolean? = null,
        var missingItemsRemindersShown: Boolean = false,
        var commonlyMissedItemsSheetShown: Boolean = false,
        var dropoffPicture: DropoffPicture? = null
) {
    // deep copy
    constructor(deliveryInfo: DeliveryInfo) : this() {
        // the default receipts list is an ArrayList, so it can be filled in place
        (receipts as ArrayList<LocalReceipt>).addAll(deliveryInfo.receipts)
        // The new map gets the same UUID keys and the same ReceiptState values as the source.
        receiptStates.putAll(deliveryInfo.receiptStates)
        // Only cotItemAvailability, signature, dropoffPicture and the two collections get new
        // objects here. idDocument, minDistanceToDropoff, batteryData, packageCountData and
        // barcodeData refer to the same instances as the source.
        cotItemAvailability = CotItemAvailability(deliveryInfo.cotItemAvailability)
        signature = deliveryInfo.signature?.copy()
        cnaTimerStartTimeMs = deliveryInfo.cnaTimerStartTimeMs
        cnaRouteScreenShownLast = deliveryInfo.cnaRouteScreenShownLast
        cnaServerContactVerificationFailedCount = deliveryInfo.cnaServerContactVerificationFailedCount
        selectedCompletionOption = deliveryInfo.selectedCompletionOption
        idVerificationStarted = deliveryInfo.idVerificationStarted
        idDocument = deliveryInfo.idDocument
        idManualEntryAttempts = deliveryInfo.idManualEntryAttempts
        idScanAttempts = deliveryInfo.idScanAttempts
        idVerificationMethod = deliveryInfo.idVerificationMethod
        verificationResult = deliveryInfo.verificationResult
        minDistanceToDropoff = deliveryInfo.minDistanceToDropoff
        batteryData = deliveryInfo.batteryData
        contactCustomerCount = deliveryInfo.contactCustomerCount
        contactCustomerFailedCount = deliveryInfo.contactCustomerFailedCount
        unavailableItemsCustomerContactSheetShown = deliveryInfo.unavailableItemsCustomerContactSheetShown
        hasSpoofedLocation = deliveryInfo.hasSpoofedLocation
        packageCountData = deliveryInfo.packageCountData
        barcodeData = deliveryInfo.barcodeData
        requiresBarcode = deliveryInfo.requiresBarcode
        missingItemsRemindersShown = deliveryInfo.missingItemsRemindersShown
        commonlyMissedItemsSheetShown = deliveryInfo.commonlyMissedItemsSheetShown
        dropoffPicture = deliveryInfo.dropoffPicture?.copy()
    }

    // True once at least one receipt is in the list. An empty list gives false.
    val hasReceipts: Boolean
        get() = receipts.isNotEmpty()

    val hasIdDocument: Boolean
        get() = idDocument != null

    val hasSignature: Boolean
        get() = signature != null

    val hasDropoffPicture: Boolean
        get() = dropoffPicture != null

    // Long.MAX_VALUE marks the timer as not started. A first call at 1000 ms stores 1000, and any
    // later call keeps 1000. Only a direct assignment of the field can move the start.
    fun setCnaTimerStartTimeIfNotSet() {
        if (cnaTimerStartTimeMs != Long.MAX_VALUE) return
        cnaTimerStartTimeMs = System.currentTimeMillis()
    }

    // Always replaces the stored value and does not compare it with the earlier distance. run
    // returns Unit here.
    fun setMinDistanceToDropoff(newDistance: Float, courierLocation: CourierLocation) =
            run {
                minDistanceToDropoff = MinDistanceToLocation(newDistance, courierLocation)
            }

    // Resets only the CNA route flag and the chosen completion option. The timer start and the
    // failure counts stay as they are.
    fun clearUndeliverableState() {
        cnaRouteScreenShownLast = false
        selectedCompletionOption = null
    }

    // Counts every attempt. contactCustomerFailedCount is never changed by this method.
    fun contactCustomerAttempted() {
        contactCustomerCount++
    }

    // False until contactCustomerAttempted has been called at least once.
    fun isAttemptedContactCustomer() = contactCustomerCount > 0
}
