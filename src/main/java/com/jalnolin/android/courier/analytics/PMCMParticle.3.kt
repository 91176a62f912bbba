package com.jalnolin.android.courier.analytics

import java.math.BigDecimal
import java.util.HashMap
import java.util.UUID

import messages.fleet.Fleet

/**
 * Builds the property maps for courier analytics events and hands them to logEventOther or
 * logEventNavigation, grouped by receipt scanning, agreements, home screen and support.
 */
class PMCMParticle {

  fun logReceiptScanningImageFailed(
    app: String?,
    failedReason: String,
    deliveryUuid: String,
    source: ReceiptScanningProperties.ImageSource?
  ) {
    val map = info(ReceiptScanningProperties.APP, app)
    map[ReceiptScanningProperties.FAILED_REASON] = failedReason
    // A null source leaves IMAGE_SOURCE out. The show-receipt-failed event below always sets it
    // because its source is non-null.
    source?.let { map[ReceiptScanningProperties.IMAGE_SOURCE] = it.toString() }
    addReceiptDeliveryUuid(map, deliveryUuid)

    logEventOther(ReceiptScanningEventName.IMAGE_FAILED, map)
  }

  fun logReceiptScanningShowReceiptSucceeded(
    deliveryUuid: String
  ) {
    // The return value of addReceiptDeliveryUuid is the map that gets logged.
    val map = addReceiptDeliveryUuid(HashMap(), deliveryUuid)
    logEventOther(ReceiptScanningEventName.SHOW_RECEIPT_SUCCEEDED, map)
  }

  fun logReceiptScanningShowReceiptFailed(
    app: String?,
    failedReason: String,
    deliveryUuid: String,
    source: ReceiptScanningProperties.ImageSource
  ) {
    val map = info(ReceiptScanningProperties.APP, app)
    map[ReceiptScanningProperties.FAILED_REASON] = failedReason
    map[ReceiptScanningProperties.ERROR] = ""
    map[ReceiptScanningProperties.IMAGE_SOURCE] = source.toString()
    addReceiptDeliveryUuid(map, deliveryUuid)
    logEventOther(ReceiptScanningEventName.SHOW_RECEIPT_FAILED, map)
  }

  fun logReceiptScanningSaveButtonTapped(
    deliveryUuid: String,
    receiptUuid: UUID,
    amount: BigDecimal,
    receiptState: String
  ) {
    val map = createReceiptEventProperties(deliveryUuid, receiptUuid, amount, receiptState)
    logEventOther(ReceiptScanningEventName.SAVE_BUTTON_TAPPED, map)
  }

  fun logReceiptScanningUploadStarted(
    deliveryUuid: String,
    receiptUuid: UUID,
    amount: BigDecimal,
    receiptState: String
  ) {
    val map = createReceiptEventProperties(deliveryUuid, receiptUuid, amount, receiptState)
    logEventOther(ReceiptScanningEventName.UPLOAD_STARTED, map)
  }

  fun logReceiptScanningUploadSucceeded(
    deliveryUuid: String,
    receiptUuid: UUID,
    amount: BigDecimal,
    receiptState: String
  ) {
    val map = createReceiptEventProperties(deliveryUuid, receiptUuid, amount, receiptState)
    logEventOther(ReceiptScanningEventName.UPLOAD_SUCCEEDED, map)
  }

  fun logReceiptScanningUploadFailed(
    deliveryUuid: String,
    receiptUuid: UUID,
    amount: BigDecimal,
    receiptState: String,
    error: String?,
    throwableClass: String?,
    rootClass: String,
    message: String?,
    resultCode: Int
  ) {
    val map = createReceiptEventProperties(deliveryUuid, receiptUuid, amount, receiptState)
    // error, class and message may be null and are stored as nulls, not as the text "null".
    map[ReceiptScanningProperties.ERROR] = error
    map[ReceiptScanningProperties.CLASS] = throwableClass
    map[ReceiptScanningProperties.ROOT_CLASS] = rootClass
    map[ReceiptScanningProperties.MESSAGE] = message
    // Numbers are stored as text. For example, a result code of 500 is logged as "500".
    map[ReceiptScanningProperties.RESULT_CODE] = resultCode.toString()
    logEventOther(ReceiptScanningEventName.UPLOAD_FAILED, map)
  }

  fun logAddReceiptButtonClicked(deliveryUuid: String) {
    logEventOther(
      ReceiptScanningEventName.ADD_BUTTON_TAPPED,
      info(ReceiptScanningProperties.DELIVERY_UUIDS, deliveryUuid)
    )
  }

  fun logEditReceiptButtonClicked(deliveryUuid: String, receiptUuid: UUID, amount: BigDecimal) {
    val eventProperties = info(ReceiptScanningProperties.DELIVERY_UUIDS, deliveryUuid)
    eventProperties[ReceiptScanningProperties.RECEIPT_UUID] = receiptUuid.toString()
    eventProperties[ReceiptScanningProperties.AMOUNT] = amount.toString()
    logEventOther(ReceiptScanningEventName.EDIT_BUTTON_TAPPED, eventProperties)
  }

  fun logDeleteReceiptButtonClicked(deliveryUuid: String, receiptUuid: UUID, amount: BigDecimal) {
    val eventProperties = info(ReceiptScanningProperties.DELIVERY_UUIDS, deliveryUuid)
    eventProperties[ReceiptScanningProperties.RECEIPT_UUID] = receiptUuid.toString()
    eventProperties[ReceiptScanningProperties.AMOUNT] = amount.toString()
    logEventOther(ReceiptScanningEventName.DELETE_BUTTON_TAPPED, eventProperties)
  }

  fun logSubmitReceiptsButtonClicked(deliveryUuid: String, count: Int, receiptUuids: String) {
    val eventProperties = info(ReceiptScanningProperties.DELIVERY_UUIDS, deliveryUuid)
    eventProperties[ReceiptScanningProperties.RECEIPT_COUNT] = count.toString()
    eventProperties[ReceiptScanningProperties.RECEIPTS_UUIDS] = receiptUuids
    logEventOther(ReceiptScanningEventName.SUBMIT_RECEIPTS_BUTTON_TAPPED, eventProperties)
  }

  fun logReceiptsPruned(
    currentDeliveryUuids: String?,
    prunedDeliveryUuid: String,
    count: Int,
    receiptUuids: String
  ) {
    // currentDeliveryUuids may be null, while the pruned delivery is always given.
    val eventProperties =
      info(ReceiptScanningProperties.CURRENT_DELIVERY_UUIDS, currentDeliveryUuids)
    eventProperties[ReceiptScanningProperties.PRUNED_DELIVERY_UUID] = prunedDeliveryUuid
    eventProperties[ReceiptScanningProperties.RECEIPT_COUNT] = count.toString()
    eventProperties[ReceiptScanningProperties.RECEIPTS_UUIDS] = receiptUuids
    logEventOther(ReceiptScanningEventName.RECEIPTS_PRUNED, eventProperties)
  }

  fun logReceiptScanningDuplicateReceiptsDeleted(
    deletedReceiptCount: Int,
    amount: BigDecimal,
    deliveryUuid: String
  ) {
    // The count and amount go in first, and the delivery uuid is added to the same map afterwards.
    val properties = hashMapOfStrings(
      ReceiptScanningProperties.DELETED_RECEIPT_COUNT to deletedReceiptCount.toString(),
      ReceiptScanningProperties.AMOUNT to amount.toString()
    )
    addReceiptDeliveryUuid(properties, deliveryUuid)
    logEventOther(ReceiptScanningEventName.DUPLICATE_RECEIPTS_DELETED, properties)
  }

  fun logReceiptScanningScanFlowExited(
    source: String,
    deliveryUuid: String,
    imageSource: ReceiptScanningProperties.ImageSource?
  ) {
    val properties = info(ReceiptScanningProperties.SOURCE, source)
    imageSource?.let { properties[ReceiptScanningProperties.IMAGE_SOURCE] = it.toString() }
    addReceiptDeliveryUuid(properties, deliveryUuid)
    logEventOther(ReceiptScanningEventName.SCAN_FLOW_EXITED, properties)
  }

  /**
   * The agreement count is logged as text. For example, 3 becomes "3".
   */
  fun logAgreementChecklistViewViewed(numOfAgreements: Int) {
    logEventNavigation(
      AgreementsEventNames.CHECKLIST_VIEW_VIEWED,
      info(AgreementsProperties.NUM_AGREEMENTS, numOfAgreements.toString())
    )
  }

  fun logAgreementViewed(agreementName: String) {
    logEventNavigation(
      AgreementsEventNames.AGREEMENT_VIEWED,
      info(AgreementsProperties.AGREEMENT_NAME, agreementName)
    )
  }

  fun logAgreementDialogAcceptedTapped(agreementName: String) {
    logEventNavigation(
      AgreementsEventNames.AGREEMENT_DIALOG_ACCEPT_TAPPED,
      info(AgreementsProperties.AGREEMENT_NAME, agreementName)
    )
  }

  fun logAgreementScrolled(agreementName: String) {
    logEventNavigation(
      AgreementsEventNames.AGREEMENT_SCROLLED,
      info(AgreementsProperties.AGREEMENT_NAME, agreementName)
    )
  }

  fun logAgreementBackButtonTapped(agreementName: String) {
    logEventNavigation(
      AgreementsEventNames.AGREEMENT_BACK_BUTTON_TAPPED,
      info(AgreementsProperties.AGREEMENT_NAME, agreementName)
    )
  }

  fun logAgreementContinueTapped() {
    logEventNavigation(AgreementsEventNames.AGREEMENT_CONTINUE_TAPPED)
  }

  fun logDeliveryDropoffImminentReached(deliveryUuid: String, cnaTime: Double) {
    val eventProps = info(KEY_DELIVERY_UUID, deliveryUuid)
    // Double.toString keeps the decimal point, so 12.5 becomes "12.5" and 3.0 becomes "3.0".
    eventProps[DeliveryDropoffEvent.Properties.CNA_WAIT_TIME] = cnaTime.toString()
    logEventOther(DeliveryDropoffEvent.DROPOFF_IMMINENT_REACHED, eventProps)
  }

  fun logHeartbeatServiceEvent(eventName: String) {
    // The event name and its single key are literals here, not shared constants.
    logEventOther("Heartbeat Service Event", mapOf("eventName" to eventName))
  }

  fun logHomeScreenHomeScreenViewViewed(
    source: String,
    requiresIdVerification: Boolean? = null,
    requiresOver21: Boolean? = null,
    requiresSignature: Boolean? = null,
    referralCardShown: Boolean? = null,
    promoType: String? = null,
    promoName: String? = null,
    promoUuid: String? = null
  ) {
    // Nullable Booleans go through toString(), so a missing flag is logged as the text "null"
    // rather than left out. The promo fields are stored as real nulls instead.
    val eventMap = hashMapOf(
      HomeScreenEvent.Properties.SOURCE to source,
      HomeScreenEvent.Properties.REQUIRES_ID_VERIFICATION to requiresIdVerification.toString(),
      HomeScreenEvent.Properties.REQUIRES_OVER_21 to requiresOver21.toString(),
      HomeScreenEvent.Properties.REQUIRES_SIGNATURE to requiresSignature.toString(),
      HomeScreenEvent.Properties.REFERRAL_CARD_SHOWN to referralCardShown.toString(),
      HomeScreenEvent.Properties.PROMO_TYPE to promoType,
      HomeScreenEvent.Properties.PROMO_NAME to promoName,
      HomeScreenEvent.Properties.PROMO_UUID to promoUuid
    )
    logEventNavigation(HomeScreenEvent.HOME_SCREEN_VIEW_VIEWED, eventMap)
  }

  fun logHomeScreenGoOnlineButtonTapped(source: String, activeStops: Int) {
    val eventMap = hashMapOf(
      HomeScreenEvent.Properties.SOURCE to source,
      GenericEventProps.STOPS_LEFT to activeStops.toString()
    )
    logEventNavigation(HomeScreenEvent.GO_ONLINE_BUTTON_TAPPED, eventMap)
  }

  fun logHomeScreenGoOfflineButtonTapped(source: String, activeStops: Int) {
    val eventMap = hashMapOf(
      HomeScreenEvent.Properties.SOURCE to source,
      GenericEventProps.STOPS_LEFT to activeStops.toString()
    )
    logEventNavigation(HomeScreenEvent.GO_OFFLINE_BUTTON_TAPPED, eventMap)
  }

  fun logHomeScreenAccountViewButtonTapped(
    deliveryUuid: String?,
    swipeRequired: Boolean?,
    cot: Boolean?,
    stopsLeft: Int
  ) {
    val eventMap =
      createNullableWaypointEventProperties(deliveryUuid, swipeRequired, cot, stopsLeft)
    logEventNavigation(HomeScreenEvent.ACCOUNT_VIEW_BUTTON_TAPPED, eventMap)
  }

  fun logHomeScreenOpenMapAppButtonTapped(
    deliveryUuid: String?,
    swipeRequired: Boolean?,
    cot: Boolean?,
    stopsLeft: Int,
    source: String
  ) {
    val eventMap =
      createNullableWaypointEventProperties(deliveryUuid, swipeRequired, cot, stopsLeft)
    // SOURCE is written after the shared waypoint properties, so it replaces any entry already
    // under that key.
    eventMap[HomeScreenEvent.Properties.SOURCE] = source
    logEventNavigation(HomeScreenEvent.OPEN_MAP_APP_BUTTON_TAPPED, eventMap)
  }

  fun logHomeScreenMapCurrentLocationButtonTapped(
    deliveryUuid: String?,
    swipeRequired: Boolean?,
    cot: Boolean?,
    stopsLeft: Int
  ) {
    val eventMap =
      createNullableWaypointEventProperties(deliveryUuid, swipeRequired, cot, stopsLeft)
    logEventNavigation(HomeScreenEvent.MAP_CURRENT_LOCATION_BUTTON_TAPPED, eventMap)
  }

  fun logSupportContactCustomerTapped(
    deliveryUuid: String,
    swipeRequired: Boolean,
    isBatched: Boolean,
    cot: Boolean,
    stopsLeft: Int,
    isImminent: Boolean,
    kind: Fleet.Waypoint.Kind,
    source: String?,
    contactMethod: ContactMethod?
  ) {
    val eventMap =
      createWaypointEventProperties(deliveryUuid, swipeRequired, isBatched, cot, stopsLeft)
    // Calling toString() on a null source gives the text "null", so the SOURCE key is always
    // present.
    eventMap.plusAssign(GenericEventProps.SOURCE to source.toString())
    // This runs after SOURCE is set, so any keys it adds sit alongside the waypoint properties.
    addImminentInfo(isImminent, kind, eventMap)
    // When contactMethod is null the key is left out entirely, not logged as "null".
    contactMethod?.let { eventMap.plusAssign(KEY_CONTACT_METHOD to contactMethod.toString()) }
    logEventNavigation(SupportEvent.CONTACT_CUSTOMER_TAPPED, eventMap)
  }

  /**
   * These strings are the property names sent with agreement events, so changing the text changes
   * the logged key.
   */
  object AgreementsProperties {
    val NUM_AGREEMENTS = "number of agreements"
    val AGREEMENT_NAME = "agreement name"
  }

  companion object {
    /**
     * This must be assigned before logDeliveryDropoffImminentReached or
     * logSupportContactCustomerTapped runs. Reading an unassigned lateinit property throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var KEY_DELIVERY_UUID: String
    private lateinit var KEY_CONTACT_METHOD: String
  }

  enum class ContactMethod {
    CALL,
    SMS;

    /**
     * These labels are the values written into event properties. Renaming a constant leaves the
     * logged text unchanged, but editing a label changes what is logged.
     */
    override fun toString() = when (this) {
      CALL -> "Call"
      SMS -> "SMS"
    }
  }
}
