package com.jalnolin.android.courier.analytics

// This file is one section of the Particule class. It holds the functions that build the
// analytics property maps for pickup, receipt scanning, signature capture, sign-in and signup
// events, then pass each map on for logging. The members used here but declared elsewhere in
// the class are listed below:
//   private fun logEventOther(eventName: String, map: Map<String, String?>)
//   class PickupWorksheetEvent
//   class PickupCompleteEvent
//   class ReceiptScanningEvent
//   class SignatureCaptureEvent
//   class SignInEvent
//   class SignUpEvent
//   class SignupUserInfoEvent
//   class SignupMarketSelectEvent
//   class DeliveryProperties
open class Particule {
  fun logPickupWorksheetAddReceiptButtonTapped(pickupImminent: Boolean, receiptUploaded: Boolean, receiptTotal: Int, deliveryUuidList: String? = null, waypointKind: DeliveryProperties.WaypointKind? = null, waypointUuid: String? = null, swipeRequired: Boolean? = null, cot: Boolean? = null, batched: Boolean? = null, blitz: Double? = null) {
    // Nullable arguments are stored two ways here. deliveryUuidList and waypointUuid go in
    // unchanged, so leaving one out puts a real null value in the map. The other optional
    // arguments pass through Kotlin's nullable toString(), so leaving out waypointKind,
    // swipeRequired, cot, batched or blitz stores the four-letter text "null" instead. Any null
    // filtering further down catches only the first two. The rest are written as text:
    // receiptTotal 3 becomes "3", blitz 1.5 becomes "1.5", blitz 2.0 becomes "2.0", and
    // pickupImminent true becomes "true".
    val map = hashMapOf(
      PickupWorksheetEvent.AddReceiptButtonTappedProperties.PICKUP_IMMINENT to pickupImminent.toString(),
      PickupWorksheetEvent.AddReceiptButtonTappedProperties.RECEIPT_UPLOADED to receiptUploaded.toString(),
      PickupWorksheetEvent.AddReceiptButtonTappedProperties.RECEIPT_TOTAL to receiptTotal.toString(),
      DeliveryProperties.DELIVERY_UUID_LIST to deliveryUuidList,
      DeliveryProperties.WAYPOINT_KIND to waypointKind.toString(),
      DeliveryProperties.WAYPOINT_UUID to waypointUuid,
      DeliveryProperties.SWIPE_REQUIRED to swipeRequired.toString(),
      DeliveryProperties.COT to cot.toString(),
      DeliveryProperties.BATCHED to batched.toString(),
      DeliveryProperties.BLITZ to blitz.toString()
      )
    // hashMapOf builds a new HashMap on every call and keeps no key order, so nothing that reads
    // the map should rely on the order of the pairs above.
    logEventOther(PickupWorksheetEvent.Name.ADD_RECEIPT_BUTTON_TAPPED.toString(), map)
  }
  fun logPickupWorksheetCompletePickupButtonTapped(pickupImminent: Boolean, deliveryUuidList: String? = null, waypointKind: DeliveryProperties.WaypointKind? = null, waypointUuid: String? = null, swipeRequired: Boolean? = null, cot: Boolean? = null, batched: Boolean? = null, blitz: Double? = null) {
    // This map splits null handling the same way as the add-receipt map. A missing
    // deliveryUuidList or waypointUuid stays null, while the other missing delivery fields become
    // the text "null".
    val map = hashMapOf(
      PickupWorksheetEvent.CompletePickupButtonTappedProperties.PICKUP_IMMINENT to pickupImminent.toString(),
      DeliveryProperties.DELIVERY_UUID_LIST to deliveryUuidList,
      DeliveryProperties.WAYPOINT_KIND to waypointKind.toString(),
      DeliveryProperties.WAYPOINT_UUID to waypointUuid,
      DeliveryProperties.SWIPE_REQUIRED to swipeRequired.toString(),
      DeliveryProperties.COT to cot.toString(),
      DeliveryProperties.BATCHED to batched.toString(),
      DeliveryProperties.BLITZ to blitz.toString()
      )
    logEventOther(PickupWorksheetEvent.Name.COMPLETE_PICKUP_BUTTON_TAPPED.toString(), map)
  }
  fun logPickupCompleteUploadStarted() {
    // The explicit type arguments are needed because an empty hashMapOf has no pairs to infer
    // types from. The event is still logged, just with an empty property map. The other
    // no-argument events below follow the same pattern.
    val map = hashMapOf<String, String>(
      )
    logEventOther(PickupCompleteEvent.Name.UPLOAD_STARTED.toString(), map)
  }
  fun logPickupCompleteUploadSucceeded(receiptCount: Int, duplicateReceiptCount: Int, deliveryUuid: String? = null) {
    // Both counts are written as decimal text, so 2 and 0 become "2" and "0". deliveryUuid is
    // stored as it is, so a missing uuid appears as a null value rather than as text.
    val map = hashMapOf(
      PickupCompleteEvent.UploadSucceededProperties.RECEIPT_COUNT to receiptCount.toString(),
      PickupCompleteEvent.UploadSucceededProperties.DUPLICATE_RECEIPT_COUNT to duplicateReceiptCount.toString(),
      PickupCompleteEvent.UploadSucceededProperties.DELIVERY_UUID to deliveryUuid
      )
    logEventOther(PickupCompleteEvent.Name.UPLOAD_SUCCEEDED.toString(), map)
  }
  fun logPickupCompleteUploadFailed() {
    val map = hashMapOf<String, String>(
      )
    logEventOther(PickupCompleteEvent.Name.UPLOAD_FAILED.toString(), map)
  }
  fun logReceiptScanningProcessStarted() {
    val map = hashMapOf<String, String>(
      )
    logEventOther(ReceiptScanningEvent.Name.PROCESS_STARTED.toString(), map)
  }
  fun logReceiptScanningProcessEnded() {
    val map = hashMapOf<String, String>(
      )
    logEventOther(ReceiptScanningEvent.Name.PROCESS_ENDED.toString(), map)
  }
  fun logReceiptScanningReceiptSummaryViewViewed(receiptCount: Int) {
    val map = hashMapOf(
      ReceiptScanningEvent.ReceiptSummaryViewViewedProperties.RECEIPT_COUNT to receiptCount.toString()
      )
    logEventOther(ReceiptScanningEvent.Name.RECEIPT_SUMMARY_VIEW_VIEWED.toString(), map)
  }
  fun logReceiptScanningReceiptScanViewViewed(receiptUploaded: Boolean) {
    val map = hashMapOf(
      ReceiptScanningEvent.ReceiptScanViewViewedProperties.RECEIPT_UPLOADED to receiptUploaded.toString()
      )
    logEventOther(ReceiptScanningEvent.Name.RECEIPT_SCAN_VIEW_VIEWED.toString(), map)
  }
  fun logReceiptScanningOpenCameraButtonTapped() {
    val map = hashMapOf<String, String>(
      )
    logEventOther(ReceiptScanningEvent.Name.OPEN_CAMERA_BUTTON_TAPPED.toString(), map)
  }
  fun logReceiptScanningCameraAppLaunched() {
    val map = hashMapOf<String, String>(
      )
    logEventOther(ReceiptScanningEvent.Name.CAMERA_APP_LAUNCHED.toString(), map)
  }
  fun logReceiptScanningCameraAppExited(error: String? = null) {
    // toString() is called on the nullable error, so a camera exit with no error is logged as the
    // text "null", never as a missing or null value.
    val map = hashMapOf(
      ReceiptScanningEvent.CameraAppExitedProperties.ERROR to error.toString()
      )
    logEventOther(ReceiptScanningEvent.Name.CAMERA_APP_EXITED.toString(), map)
  }
  fun logReceiptScanningImageReceived() {
    val map = hashMapOf<String, String>(
      )
    logEventOther(ReceiptScanningEvent.Name.IMAGE_RECEIVED.toString(), map)
  }
  fun logReceiptScanningSaveButtonTapped() {
    val map = hashMapOf<String, String>(
      )
    logEventOther(ReceiptScanningEvent.Name.SAVE_BUTTON_TAPPED.toString(), map)
  }
  fun logReceiptScanningUploadStarted() {
    val map = hashMapOf<String, String>(
      )
    logEventOther(ReceiptScanningEvent.Name.UPLOAD_STARTED.toString(), map)
  }
  fun logReceiptScanningUploadSucceeded() {
    val map = hashMapOf<String, String>(
      )
    logEventOther(ReceiptScanningEvent.Name.UPLOAD_SUCCEEDED.toString(), map)
  }
  fun logReceiptScanningUploadFailed(error: String? = null) {
    // Likewise, an upload failure with no error message is logged as the text "null".
    val map = hashMapOf(
      ReceiptScanningEvent.UploadFailedProperties.ERROR to error.toString()
      )
    logEventOther(ReceiptScanningEvent.Name.UPLOAD_FAILED.toString(), map)
  }
  /**
   * The source is logged as whatever its toString() returns. Renaming its constants or overriding
   * toString changes the logged values.
   */
  fun logReceiptScanningScanFlowExited(source: ReceiptScanningEvent.ScanFlowExitedProperties.Source) {
    val map = hashMapOf(
      ReceiptScanningEvent.ScanFlowExitedProperties.SOURCE to source.toString()
      )
    logEventOther(ReceiptScanningEvent.Name.SCAN_FLOW_EXITED.toString(), map)
  }
  /**
   * The warning is logged as its toString() text, so the viewed and acknowledged events need
   * matching text if they are to be paired.
   */
  fun logReceiptScanningWarningDialogViewed(warning: ReceiptScanningEvent.WarningDialogViewedProperties.Warning) {
    val map = hashMapOf(
      ReceiptScanningEvent.WarningDialogViewedProperties.WARNING to warning.toString()
      )
    logEventOther(ReceiptScanningEvent.Name.WARNING_DIALOG_VIEWED.toString(), map)
  }
  fun logReceiptScanningWarningDialogAcknowledged(warning: ReceiptScanningEvent.WarningDialogAcknowledgedProperties.Warning, buttonPressed: String) {
    // The warning is stringified, while buttonPressed is free text that goes in exactly as the
    // caller passes it.
    val map = hashMapOf(
      ReceiptScanningEvent.WarningDialogAcknowledgedProperties.WARNING to warning.toString(),
      ReceiptScanningEvent.WarningDialogAcknowledgedProperties.BUTTON_PRESSED to buttonPressed
      )
    logEventOther(ReceiptScanningEvent.Name.WARNING_DIALOG_ACKNOWLEDGED.toString(), map)
  }
  /**
   * The source is logged as its toString() text, as in the scan-flow exit event.
   */
  fun logSignatureCaptureRecordButtonTapped(source: SignatureCaptureEvent.RecordButtonTappedProperties.Source) {
    val map = hashMapOf(
      SignatureCaptureEvent.RecordButtonTappedProperties.SOURCE to source.toString()
      )
    logEventOther(SignatureCaptureEvent.Name.RECORD_BUTTON_TAPPED.toString(), map)
  }
  fun logSignatureCaptureViewViewed(doneButtonEnabled: Boolean, clearButtonEnabled: Boolean, closeButtonEnabled: Boolean) {
    val map = hashMapOf(
      SignatureCaptureEvent.ViewViewedProperties.DONE_BUTTON_ENABLED to doneButtonEnabled.toString(),
      SignatureCaptureEvent.ViewViewedProperties.CLEAR_BUTTON_ENABLED to clearButtonEnabled.toString(),
      SignatureCaptureEvent.ViewViewedProperties.CLOSE_BUTTON_ENABLED to closeButtonEnabled.toString()
      )
    logEventOther(SignatureCaptureEvent.Name.VIEW_VIEWED.toString(), map)
  }
  fun logSignatureCaptureDoneButtonTapped() {
    val map = hashMapOf<String, String>(
      )
    logEventOther(SignatureCaptureEvent.Name.DONE_BUTTON_TAPPED.toString(), map)
  }
  fun logSignatureCaptureCloseButtonTapped() {
    val map = hashMapOf<String, String>(
      )
    logEventOther(SignatureCaptureEvent.Name.CLOSE_BUTTON_TAPPED.toString(), map)
  }
  fun logSignatureCaptureClearButtonTapped() {
    val map = hashMapOf<String, String>(
      )
    logEventOther(SignatureCaptureEvent.Name.CLEAR_BUTTON_TAPPED.toString(), map)
  }
  fun logSignatureCaptureDrawStart() {
    val map = hashMapOf<String, String>(
      )
    logEventOther(SignatureCaptureEvent.Name.DRAW_START.toString(), map)
  }
  fun logSignatureCaptureDrawEnd() {
    val map = hashMapOf<String, String>(
      )
    logEventOther(SignatureCaptureEvent.Name.DRAW_END.toString(), map)
  }
  fun logSignatureCaptureUploadStarted() {
    val map = hashMapOf<String, String>(
      )
    logEventOther(SignatureCaptureEvent.Name.UPLOAD_STARTED.toString(), map)
  }
  fun logSignatureCaptureUploadSucceeded() {
    val map = hashMapOf<String, String>(
      )
    logEventOther(SignatureCaptureEvent.Name.UPLOAD_SUCCEEDED.toString(), map)
  }
  fun logSignatureCaptureUploadFailed(error: String) {
    // error cannot be null here, so toString() returns the same string. A missing error cannot
    // show up as "null" the way it can for receipt-scanning failures.
    val map = hashMapOf(
      SignatureCaptureEvent.UploadFailedProperties.ERROR to error.toString()
      )
    logEventOther(SignatureCaptureEvent.Name.UPLOAD_FAILED.toString(), map)
  }
  fun logSignInScreenViewed() {
    val map = hashMapOf<String, String>(
      )
    logEventOther(SignInEvent.Name.SCREEN_VIEWED.toString(), map)
  }
  fun logSignInSignInButtonTapped() {
    val map = hashMapOf<String, String>(
      )
    logEventOther(SignInEvent.Name.SIGN_IN_BUTTON_TAPPED.toString(), map)
  }
  fun logSignInBackButtonTapped() {
    val map = hashMapOf<String, String>(
      )
    logEventOther(SignInEvent.Name.BACK_BUTTON_TAPPED.toString(), map)
  }
  fun logSignInUsePasswordManagerTapped() {
    val map = hashMapOf<String, String>(
      )
    logEventOther(SignInEvent.Name.USE_PASSWORD_MANAGER_TAPPED.toString(), map)
  }
  fun logSignInRequestStarted(source: String) {
    // source is a non-null String stored exactly as given, with no trimming and no check for an
    // empty value.
    val map = hashMapOf(
      SignInEvent.RequestStartedProperties.SOURCE to source
      )
    logEventOther(SignInEvent.Name.REQUEST_STARTED.toString(), map)
  }
  fun logSignInRequestCompleted() {
    val map = hashMapOf<String, String>(
      )
    logEventOther(SignInEvent.Name.REQUEST_COMPLETED.toString(), map)
  }
  fun logSignInRequestFailed(error: String) {
    // error cannot be null here, so the stored value is the caller's text unchanged.
    val map = hashMapOf(
      SignInEvent.RequestFailedProperties.ERROR to error.toString()
      )
    logEventOther(SignInEvent.Name.REQUEST_FAILED.toString(), map)
  }
  fun logSignInForgotPasswordButtonTapped() {
    val map = hashMapOf<String, String>(
      )
    logEventOther(SignInEvent.Name.FORGOT_PASSWORD_BUTTON_TAPPED.toString(), map)
  }
  fun logSignUpScreenViewed() {
    val map = hashMapOf<String, String>(
      )
    logEventOther(SignUpEvent.Name.SCREEN_VIEWED.toString(), map)
  }
  fun logSignUpSignUpButtonTapped() {
    val map = hashMapOf<String, String>(
      )
    logEventOther(SignUpEvent.Name.SIGN_UP_BUTTON_TAPPED.toString(), map)
  }
  fun logSignUpBackButtonTapped() {
    val map = hashMapOf<String, String>(
      )
    logEventOther(SignUpEvent.Name.BACK_BUTTON_TAPPED.toString(), map)
  }
  fun logSignUpRequestStarted(source: String) {
    val map = hashMapOf(
      SignUpEvent.RequestStartedProperties.SOURCE to source
      )
    logEventOther(SignUpEvent.Name.REQUEST_STARTED.toString(), map)
  }
  fun logSignUpRequestCompleted() {
    val map = hashMapOf<String, String>(
      )
    logEventOther(SignUpEvent.Name.REQUEST_COMPLETED.toString(), map)
  }
  fun logSignUpRequestFailed(error: String) {
    // error cannot be null here either, so toString() leaves it unchanged.
    val map = hashMapOf(
      SignUpEvent.RequestFailedProperties.ERROR to error.toString()
      )
    logEventOther(SignUpEvent.Name.REQUEST_FAILED.toString(), map)
  }
  fun logSignupUserInfoScreenViewed() {
    val map = hashMapOf<String, String>(
      )
    logEventOther(SignupUserInfoEvent.Name.SCREEN_VIEWED.toString(), map)
  }
  fun logSignupUserInfoSubmitButtonTapped() {
    val map = hashMapOf<String, String>(
      )
    logEventOther(SignupUserInfoEvent.Name.SUBMIT_BUTTON_TAPPED.toString(), map)
  }
  fun logSignupUserInfoRequestStarted(source: String) {
    val map = hashMapOf(
      SignupUserInfoEvent.RequestStartedProperties.SOURCE to source
      )
    logEventOther(SignupUserInfoEvent.Name.REQUEST_STARTED.toString(), map)
  }
  fun logSignupUserInfoRequestCompleted() {
    val map = hashMapOf<String, String>(
      )
    logEventOther(SignupUserInfoEvent.Name.REQUEST_COMPLETED.toString(), map)
  }
  fun logSignupUserInfoRequestFailed(error: String) {
    // error is non-null here too, so the text is stored as given.
    val map = hashMapOf(
      SignupUserInfoEvent.RequestFailedProperties.ERROR to error.toString()
      )
    logEventOther(SignupUserInfoEvent.Name.REQUEST_FAILED.toString(), map)
  }
  fun logSignupUserInfoConsentViewed() {
    val map = hashMapOf<String, String>(
      )
    logEventOther(SignupUserInfoEvent.Name.CONSENT_VIEWED.toString(), map)
  }
  fun logSignupUserInfoConsentAccepted() {
    val map = hashMapOf<String, String>(
      )
    logEventOther(SignupUserInfoEvent.Name.CONSENT_ACCEPTED.toString(), map)
  }
  fun logSignupUserInfoConsentDeclined() {
    val map = hashMapOf<String, String>(
      )
    logEventOther(SignupUserInfoEvent.Name.CONSENT_DECLINED.toString(), map)
  }
  fun logSignupUserInfoBackButtonTapped() {
    val map = hashMapOf<String, String>(
      )
    logEventOther(SignupUserInfoEvent.Name.BACK_BUTTON_TAPPED.toString(), map)
  }
  fun logSignupMarketSelectScreenViewed() {
    val map = hashMapOf<String, String>(
      )
    logEventOther(SignupMarketSelectEvent.Name.SCREEN_VIEWED.toString(), map)
  }
  fun logSignupMarketSelectSubmitButtonTapped() {
    val map = hashMapOf<String, String>(
      )
    logEventOther(SignupMarketSelectEvent.Name.SUBMIT_BUTTON_TAPPED.toString(), map)
  }
  fun logSignupMarketSelectRequestStarted(source: String) {
    // source is stored exactly as given, as in the other request-started events.
    val map = hashMapOf(
      SignupMarketSelectEvent.RequestStartedProperties.SOURCE to source
      )
    logEventOther(SignupMarketSelectEvent.Name.REQUEST_STARTED.toString(), map)
  }
  fun logSignupMarketSelectRequestCompleted() {
    val map = hashMapOf<String, String>(
      )
    logEventOther(SignupMarketSelectEvent.Name.REQUEST_COMPLETED.toString(), map)
  }
}
