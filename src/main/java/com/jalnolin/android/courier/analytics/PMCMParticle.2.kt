package com.jalnolin.android.courier.analytics

import android.content.DialogInterface
import android.location.Location
import com.mparticle.MParticle
import com.mparticle.MParticleTask
import com.mparticle.identity.IdentityApiRequest
import com.mparticle.identity.IdentityApiResult
import com.mparticle.identity.MParticleUser
import com.jalnolin.android.courier.model.IdIssuanceType
import java.math.BigDecimal
import java.util.HashMap
import java.util.UUID
import rx.Observable

open class PMCMParticle {

    /**
     * This must be assigned before setLocation or forceUpload is called; reading it unassigned
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var mParticle: MParticle

    enum class IdVerificationMethod {
        SCAN,
        MANUAL,
        UNKNOWN;

        /**
         * These strings are what gets logged, so changing them changes the reported values.
         * UNKNOWN falls through to the enum name "UNKNOWN".
         */
        override fun toString() = when(this) {
            SCAN -> "ID Scan"
            MANUAL -> "Manual Entry"
            else -> super.toString()
        }
    }

    /**
     * The request starts from the given user, or from an empty user when it is null. Only non-null
     * identities are added, so a null argument leaves that identity unset rather than cleared. The
     * device id is recorded under IdentityType.Other.
     */
    private fun createIdentityRequestWithUser(user: MParticleUser?,
                                              deviceId: String?,
                                              email: String?,
                                              customerId: String?): IdentityApiRequest {
        return (
                user?.let {
                    IdentityApiRequest.withUser(it)
                } ?: IdentityApiRequest.withEmptyUser()).apply {
            deviceId?.let { this.userIdentity(MParticle.IdentityType.Other, it) }
            email?.let { this.email(it) }
            customerId?.let { this.customerId(it) }
        }.build()
    }

    /**
     * The listeners are attached only when the Observable is subscribed, and each subscription
     * adds another pair to the same task. A success emits exactly one user and then completes. A
     * failure passes response?.toString() as the message, so a null response gives an error with a
     * null message.
     */
    fun createIdentityTaskObservable(task: MParticleTask<IdentityApiResult>): Observable<MParticleUser> {
        // Emits the identified user once the mParticle identity task finishes
        return Observable.create<MParticleUser> { subscriber ->
            task.addSuccessListener { result ->
                subscriber.onNext(result.user)
                subscriber.onCompleted()
            }.addFailureListener { response ->
                subscriber.onError(Throwable(response?.toString()))
            }
        }
    }

    fun setLocation(location: Location) {
        mParticle.setLocation(location)
    }

    fun forceUpload() {
        mParticle.upload()
    }

    /**
     * A null value removes the attribute instead of setting it. When there is no current user,
     * neither branch has any effect.
     */
    fun logUserAttribute(attributeName: String, attributeValue: Any?) {
        if (attributeValue != null) {
            getIdentityApi().currentUser?.setUserAttribute(attributeName, attributeValue)
        } else {
            removeUserAttribute(attributeName)
        }
    }

    fun removeUserAttribute(attributeName: String) {
        getIdentityApi().currentUser?.removeUserAttribute(attributeName)
    }

    fun logPickupCompleteUploadSucceeded(deliveryUuid: String, receiptCount: Int, duplicateReceiptCount: Int) {
        // The delivery UUID is always present in this map; the count keys are conditional.
        HashMap<String, String>().apply {
            this[PickupCompleteEvent.Properties.DELIVERY_UUID] = deliveryUuid
            // Both counts are sent only when receiptCount is positive. For example, receiptCount 0
            // with duplicateReceiptCount 2 logs just the delivery UUID, so the duplicate count is
            // dropped too.
            if (receiptCount > 0) {
                this[PickupCompleteEvent.Properties.RECEIPT_COUNT] = receiptCount.toString()
                this[PickupCompleteEvent.Properties.DUPLICATE_RECEIPT_COUNT] = duplicateReceiptCount.toString()
            }
        }.also {
            // This upload outcome is logged as an "other" event, while the failure case below is
            // logged as navigation with no properties.
            logEventOther(PickupCompleteEvent.UPLOAD_SUCCEEDED, it)
        }
    }

    fun logPickupCompleteUploadFailed() {
        logEventNavigation(PickupCompleteEvent.UPLOAD_FAILED)
    }

    fun logDeliveryStatePickupStarted(waypointUuid: String,
                                      deliveryUuidList: String,
                                      requiresOrdering: Boolean,
                                      requiresPayment: Boolean) {
        // The booleans are sent as the strings "true" or "false". The pickup and dropoff state
        // methods build this same four-key map and differ only in the event name.
        hashMapOf(
            GenericEventProps.WAYPOINT_UUID to waypointUuid,
            GenericEventProps.DELIVERY_UUID_LIST to deliveryUuidList,
            GenericEventProps.REQUIRES_ORDERING to requiresOrdering.toString(),
            GenericEventProps.REQUIRES_PAYMENT to requiresPayment.toString()
        ).also { logEventOther(DeliveryStateEventName.PICKUP_STARTED, it) }
    }

    fun logDeliveryStatePickupImminentReached(waypointUuid: String,
                                              deliveryUuidList: String,
                                              requiresOrdering: Boolean,
                                              requiresPayment: Boolean) {
        hashMapOf(
            GenericEventProps.WAYPOINT_UUID to waypointUuid,
            GenericEventProps.DELIVERY_UUID_LIST to deliveryUuidList,
            GenericEventProps.REQUIRES_ORDERING to requiresOrdering.toString(),
            GenericEventProps.REQUIRES_PAYMENT to requiresPayment.toString()
        ).also { logEventOther(DeliveryStateEventName.PICKUP_IMMINENT_REACHED, it) }
    }

    fun logDeliveryStatePickupImminentLocationUploaded() {
        logEventOther(DeliveryStateEventName.PICKUP_IMMINENT_LOCATION_UPLOADED)
    }

    fun logDeliveryStatePickupCompleted(waypointUuid: String,
                                        deliveryUuidList: String,
                                        requiresOrdering: Boolean,
                                        requiresPayment: Boolean) {
        hashMapOf(
            GenericEventProps.WAYPOINT_UUID to waypointUuid,
            GenericEventProps.DELIVERY_UUID_LIST to deliveryUuidList,
            GenericEventProps.REQUIRES_ORDERING to requiresOrdering.toString(),
            GenericEventProps.REQUIRES_PAYMENT to requiresPayment.toString()
        ).also { logEventOther(DeliveryStateEventName.PICKUP_COMPLETED, it) }
    }

    fun logDeliveryStateDropoffStarted(waypointUuid: String,
                                       deliveryUuidList: String,
                                       requiresOrdering: Boolean,
                                       requiresPayment: Boolean) {
        hashMapOf(
            GenericEventProps.WAYPOINT_UUID to waypointUuid,
            GenericEventProps.DELIVERY_UUID_LIST to deliveryUuidList,
            GenericEventProps.REQUIRES_ORDERING to requiresOrdering.toString(),
            GenericEventProps.REQUIRES_PAYMENT to requiresPayment.toString()
        ).also { logEventOther(DeliveryStateEventName.DROPOFF_STARTED, it) }
    }

    fun logDeliveryStateDropoffImminentReached(waypointUuid: String,
                                               deliveryUuidList: String,
                                               requiresOrdering: Boolean,
                                               requiresPayment: Boolean) {
        hashMapOf(
            GenericEventProps.WAYPOINT_UUID to waypointUuid,
            GenericEventProps.DELIVERY_UUID_LIST to deliveryUuidList,
            GenericEventProps.REQUIRES_ORDERING to requiresOrdering.toString(),
            GenericEventProps.REQUIRES_PAYMENT to requiresPayment.toString()
        ).also { logEventOther(DeliveryStateEventName.DROPOFF_IMMINENT_REACHED, it) }
    }

    fun logDeliveryStateDropoffImminentLocationUploaded() {
        logEventOther(DeliveryStateEventName.DROPOFF_IMMINENT_LOCATION_UPLOADED)
    }

    fun logDeliveryStateDropoffCompleted(waypointUuid: String,
                                         deliveryUuidList: String,
                                         requiresOrdering: Boolean,
                                         requiresPayment: Boolean) {
        hashMapOf(
            GenericEventProps.WAYPOINT_UUID to waypointUuid,
            GenericEventProps.DELIVERY_UUID_LIST to deliveryUuidList,
            GenericEventProps.REQUIRES_ORDERING to requiresOrdering.toString(),
            GenericEventProps.REQUIRES_PAYMENT to requiresPayment.toString()
        ).also { logEventOther(DeliveryStateEventName.DROPOFF_COMPLETED, it) }
    }

    fun logIdEntryVerifyCustomerIdButtonTapped(source: Source) {
        logEventNavigation(EVENT_VERIFY_CUSTOMER_ID_BUTTON_TAPPED, info(KEY_SOURCE, source.toString()))
    }

    fun logIdEntryIdVerificationSuccessfulViewViewed(
            documentType: IdIssuanceType,
            idVerificationMethod: IdVerificationMethod,
            idScanAttempts: Int,
            idManualEntryAttempts: Int
    ) {
        logEventOther(
                EVENT_ID_VERIFICATION_SUCCESSFUL_VIEW_VIEWED,
                idVerificationInfo(documentType, idVerificationMethod, idScanAttempts, idManualEntryAttempts)
        )
    }

    fun logReceiptScanningProcessStarted(deliveryUuid: String) {
        hashMapOf<String, String>().addReceiptDeliveryUuid(
                deliveryUuid)
            .also { logEventNavigation(ReceiptScanningEventName.PROCESS_STARTED, it) }
    }

    fun logReceiptScanningProcessEnded(deliveryUuid: String) {
        hashMapOf<String, String>().addReceiptDeliveryUuid(
                deliveryUuid)
            .also { logEventNavigation(ReceiptScanningEventName.PROCESS_ENDED, it) }
    }

    fun logReceiptScanningDuplicateReceiptDialogViewed(deliveryUuid: String) {
        hashMapOf<String, String>().addReceiptDeliveryUuid(
                deliveryUuid)
            .also { logEventOther(ReceiptScanningEventName.DUPLICATE_RECEIPT_DIALOG_VIEWED, it) }
    }

    fun logReceiptScanningDuplicateReceiptDialogAcknowledged(which: Int, deliveryUuid: String) {
        // Only the positive and negative buttons are mapped: positive logs YES and negative logs
        // OOPS. Neutral or any other id throws IllegalStateException before anything is logged.
        when (which) {
            DialogInterface.BUTTON_POSITIVE -> ReceiptScanningProperties.ButtonPressed.YES
            DialogInterface.BUTTON_NEGATIVE -> ReceiptScanningProperties.ButtonPressed.OOPS
            else -> throw IllegalStateException("Neutral button click case not defined")
        }.let {
            info(ReceiptScanningProperties.BUTTON_PRESSED, it)
                .addReceiptDeliveryUuid(deliveryUuid)
        }.also {
            logEventOther(ReceiptScanningEventName.DUPLICATE_RECEIPT_DIALOG_ACKNOWLEDGED, it)
        }
    }

    fun logReceiptScanningWarningDialogViewed(type: ReceiptScanningProperties.WarningDialogType, deliveryUuid: String) {
        info(ReceiptScanningProperties.TYPE, type.toString())
            .let { it.addReceiptDeliveryUuid(deliveryUuid) }
            .also { logEventOther(ReceiptScanningEventName.WARNING_DIALOG_VIEWED, it) }
    }

    fun logReceiptScanningWarningDialogAcknowledged(type: ReceiptScanningProperties.WarningDialogType, buttonId: Int, deliveryUuid: String) {
        // Positive maps to YES and negative to NO. Any other button id throws before the event is
        // logged, and the exception message carries the id.
        when (buttonId) {
            DialogInterface.BUTTON_POSITIVE -> ReceiptScanningProperties.DialogButtonPressed.YES
            DialogInterface.BUTTON_NEGATIVE -> ReceiptScanningProperties.DialogButtonPressed.NO
            else -> throw IllegalStateException("Unknown button clicked: $buttonId")
        }.let {
            hashMapOfStrings(
                    ReceiptScanningProperties.TYPE to type.toString(),
                    ReceiptScanningProperties.BUTTON_PRESSED to it.toString()
            )
        }.let { it.addReceiptDeliveryUuid(deliveryUuid) }
            .also { logEventOther(ReceiptScanningEventName.WARNING_DIALOG_ACKNOWLEDGED, it) }
    }

    fun logReceiptScanningReceiptSummaryViewViewed(deliveryUuid: String, receiptCount: Int, total: String) {
        // Here the delivery UUID is stored under DELIVERY_UUIDS directly, not through
        // addReceiptDeliveryUuid, and the counts are added as strings.
        info(ReceiptScanningProperties.DELIVERY_UUIDS, deliveryUuid)
            .apply {
                this[ReceiptScanningProperties.RECEIPT_COUNT] = receiptCount.toString()
                this[ReceiptScanningProperties.RECEIPT_TOTAL] = total.toString()
            }.also { logEventOther(ReceiptScanningEventName.RECEIPT_SUMMARY_VIEW_VIEWED, it) }
    }

    fun logReceiptScanningReceiptScanViewViewed(deliveryUuid: String, receiptUuid: UUID, amount: BigDecimal, receiptState: String) {
        createReceiptEventProperties(deliveryUuid, receiptUuid, amount, receiptState)
            .also { logEventOther(ReceiptScanningEventName.RECEIPT_SCAN_VIEW_VIEWED, it) }
    }

    fun logReceiptScanningAddReceiptImageButtonTapped(deliveryUuid: String) {
        logEventNavigation(ReceiptScanningEventName.ADD_RECEIPT_IMAGE_BUTTON_TAPPED,
                hashMapOf<String, String>().addReceiptDeliveryUuid(deliveryUuid))
    }

    fun logReceiptScanningChooseSourceButtonTapped(deliveryUuid: String, source: ReceiptScanningProperties.ImageSource) {
        hashMapOf<String, String>()
            .also { it[ReceiptScanningProperties.IMAGE_SOURCE] = source.toString() }
            .also { it.addReceiptDeliveryUuid(deliveryUuid) }
            .also { logEventOther(ReceiptScanningEventName.CHOOSE_SOURCE_ALBUM_PHOTO_BUTTON_TAPPED, it) }
    }

    fun logReceiptScanningPhotoAppLaunched(app: String?, deliveryUuid: String, source: ReceiptScanningProperties.ImageSource) {
        info(ReceiptScanningProperties.APP, app)
            .also { it[ReceiptScanningProperties.IMAGE_SOURCE] = source.toString() }
            .also { it.addReceiptDeliveryUuid(deliveryUuid) }
            .also { logEventOther(ReceiptScanningEventName.PHOTO_APP_LAUNCHED, it) }
    }

    fun logReceiptScanningPhotoAppLaunchFailed(app: String?, failedReason: String, deliveryUuid: String, source: ReceiptScanningProperties.ImageSource) {
        info(ReceiptScanningProperties.APP, app)
            .also { it[ReceiptScanningProperties.IMAGE_SOURCE] = source.toString() }
            .also { it[ReceiptScanningProperties.FAILED_REASON] = failedReason }
            .also { it.addReceiptDeliveryUuid(deliveryUuid) }
            .also { logEventOther(ReceiptScanningEventName.PHOTO_APP_LAUNCH_FAILED, it) }
    }

    fun logReceiptScanningPhotoAppExited(app: String?, resultCode: Int, error: String, deliveryUuid: String,
                                         source: ReceiptScanningProperties.ImageSource) {
        info(ReceiptScanningProperties.APP, app)
            .also { it[ReceiptScanningProperties.RESULT_CODE] = resultCode.toString() }
            .also { it[ReceiptScanningProperties.ERROR] = error }
            .also { it[ReceiptScanningProperties.IMAGE_SOURCE] = source.toString() }
            .also { it.addReceiptDeliveryUuid(deliveryUuid) }
            .also { logEventOther(ReceiptScanningEventName.PHOTO_APP_EXITED, it) }
    }

    fun logReceiptScanningImageReceived(app: String?, deliveryUuid: String, source: ReceiptScanningProperties.ImageSource) {
        info(ReceiptScanningProperties.APP, app)
            .let { it.addReceiptDeliveryUuid(deliveryUuid) }
            .also { it[ReceiptScanningProperties.IMAGE_SOURCE] = source.toString() }
            .also { logEventOther(ReceiptScanningEventName.IMAGE_RECEIVED, it) }
    }

    companion object {
        /**
         * These keys are lateinit, so they must be assigned before
         * logIdEntryVerifyCustomerIdButtonTapped or logIdEntryIdVerificationSuccessfulViewViewed
         * runs. Reading one unassigned throws UninitializedPropertyAccessException.
         */
        private lateinit var EVENT_ID_VERIFICATION_SUCCESSFUL_VIEW_VIEWED: String
        private lateinit var EVENT_VERIFY_CUSTOMER_ID_BUTTON_TAPPED: String
        private lateinit var KEY_SOURCE: String
    }
}
