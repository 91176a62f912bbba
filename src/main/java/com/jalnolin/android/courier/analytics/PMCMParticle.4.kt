package com.jalnolin.android.courier.analytics

import android.content.Context
import android.content.pm.ApplicationInfo
import com.mparticle.MPEvent
import com.mparticle.MParticle
import com.jalnolin.android.courier.utils.LogOverlayManager
import messages.fleet.Fleet

// Sends courier analytics events to mParticle and mirrors each event on the log overlay.
open class PMCMParticle(context: Context, logOverlayManager: LogOverlayManager) {

    private val mLogOverlayManager: LogOverlayManager

    /**
     * Every log method reads this, so it must be assigned before the first call; reading it
     * earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var mParticle: MParticle

    /**
     * Only PICKUP and DROPOFF add a key, holding "true" or "false". Any other kind leaves the map
     * unchanged.
     */
    private fun addImminentInfo(
        isImminent: Boolean,
        kind: Fleet.Waypoint.Kind,
        eventProperties: HashMap<String, String>
    ) {
        // The else branch keeps this when exhaustive for kinds other than PICKUP and DROPOFF.
        when (kind) {
            Fleet.Waypoint.Kind.PICKUP -> eventProperties[GenericEventProps.PICKUP_IMMINENT] =
                isImminent.toString()
            Fleet.Waypoint.Kind.DROPOFF -> eventProperties[GenericEventProps.DROPOFF_IMMINENT] =
                isImminent.toString()
            else -> {
                /* no-op */
            }
        }
    }

    fun logDropoffWorksheetCompleteDropoffButtonTapped(
        deliveryUuid: String,
        dropoffImminent: Boolean,
        stopsLeft: Int,
        action: String,
        reason: String
    ) {
        // Booleans and counts are stringified, because the map must hold String values. For
        // example, 3 stops left becomes "3" and an imminent dropoff becomes "true".
        val eventProperties = hashMapOf(
            ReceiptScanningProperties.DELIVERY_UUIDS to deliveryUuid,
            GenericEventProps.STOPS_LEFT to stopsLeft.toString(),
            GenericEventProps.DROPOFF_IMMINENT to dropoffImminent.toString(),
            DropoffWorksheetEvent.Properties.ACTION to action,
            DropoffWorksheetEvent.Properties.REASON to reason
        )

        logEventOther(
            DropoffWorksheetEvent.COMPLETE_DROPOFF_BUTTON_TAPPED,
            eventProperties
        )
    }

    fun logDeliveryOfferDeliveryOfferNotAccepted(deliveryUuids : String,
                                                 rejectReason: String,
                                                 stopsLeft: Int ) {
        val eventProperties = hashMapOf(
                GenericEventProps.DELIVERY_UUID to deliveryUuids,
                GenericEventProps.STOPS_LEFT to stopsLeft.toString(),
                DeliveryOfferEvent.Properties.REJECT_REASON to rejectReason
        )
        logEventNavigation(DeliveryOfferEvent.DELIVERY_OFFER_NOT_ACCEPTED, eventProperties)
    }

    fun logDeliveryOfferSystemNotificationShown() {
        logEventNavigation(DeliveryOfferEvent.SYSTEM_NOTIFICATION_SHOWN)
    }

    open fun logDeliveryOfferEventFiltered(deliveryUuid: String ) {
        val eventProperties = hashMapOf(
                GenericEventProps.DELIVERY_UUID to deliveryUuid
        )
        logEventNavigation(DeliveryOfferEvent.EVENT_FILTERED, eventProperties)
    }

    fun logSignInScreenViewed() {
        logEventOther(SignInEvent.SCREEN_VIEWED)
    }

    fun logSignInButtonTapped() {
        logEventNavigation(SignInEvent.SIGN_IN_BUTTON_TAPPED)
    }

    fun logSignInStarted() {
        logEventOther(SignInEvent.STARTED)
    }

    fun logSignInFormSubmitted() {
        logEventNavigation(SignInEvent.FORM_SUBMITTED)
    }

    /**
     * This shares the SignInEvent.FAILED name with the overload below; the two differ only in
     * whether reason properties are attached.
     */
    fun logSignInFailed() {
        logEventOther(SignInEvent.FAILED)
    }

    /**
     * The cast is unchecked because of type erasure. It only succeeds when the object returned by
     * info is a HashMap at runtime; any other map type throws ClassCastException here.
     */
    @Suppress("UNCHECKED_CAST")
    fun logSignInFailed(reasonMessage: String, reasonType: String?) {
        val eventProps = info(GenericEventProps.REASON_MESSAGE, reasonMessage)
        // reasonType may be null, so the map is widened to accept it
        (eventProps as HashMap<String, String?>)[GenericEventProps.REASON_TYPE] = reasonType
        logEventOther(SignInEvent.FAILED, eventProps)
    }

    fun logSignInCompleted() {
        logEventOther(SignInEvent.COMPLETED)
    }

    fun logSignInForgotPasswordTapped() {
        logEventNavigation(SignInEvent.FORGOT_PASSWORD_BUTTON_TAPPED)
    }

    fun logForgotPasswordScreenViewed() {
        logEventNavigation(ForgotPasswordEvent.SCREEN_VIEWED)
    }

    fun logForgotPasswordButtonTapped() {
        logEventNavigation(ForgotPasswordEvent.FORGOT_PASSWORD_BUTTON_TAPPED)
    }

    fun logForgotPasswordStarted() {
        logEventOther(ForgotPasswordEvent.STARTED)
    }

    fun logForgotPasswordCompleted() {
        logEventOther(ForgotPasswordEvent.COMPLETED)
    }

    /**
     * Both keys are always put, even when their values are null, so the event carries
     * REASON_MESSAGE and REASON_TYPE in every case.
     */
    fun logForgotPasswordFailed(reason: String?, type: String?) {
        val props = HashMap<String, String?>().apply {
            put(GenericEventProps.REASON_MESSAGE, reason)
            put(GenericEventProps.REASON_TYPE, type)
        }
        logEventOther(ForgotPasswordEvent.FAILED, props)
    }

    fun logForgotPasswordCancelled() {
        logEventOther(ForgotPasswordEvent.CANCEL_BUTTON_TAPPED)
    }

    private object SelfieCaptureEventProperties {
        val ERROR = "error"
    }

    fun logSelfieCaptureTakePhotoButtonTapped() {
        logEventNavigation(SelfieCaptureEventNames.SELFIE_CAPTURE_TAKE_PHOTO_BUTTON_TAPPED)
    }

    fun logSelfieCaptureCameraPermissionDenied() {
        logEventOther(SelfieCaptureEventNames.SELFIE_CAPTURE_CAMERA_PERMISSION_DENIED)
    }

    fun logSelfieCaptureCameraPermissionGranted() {
        logEventOther(SelfieCaptureEventNames.SELFIE_CAPTURE_CAMERA_PERMISSION_GRANTED)
    }

    fun logSelfieCaptureCameraPermissionError(error: String) {
        val logProps = info(SelfieCaptureEventProperties.ERROR, error)
        logEventOther(SelfieCaptureEventNames.SELFIE_CAPTURE_CAMERA_PERMISSION_ERROR, logProps)
    }

    fun logSelfieCaptureGoToSettingsTapped() {
        logEventNavigation(SelfieCaptureEventNames.SELFIE_CAPTURE_GO_TO_SETTINGS_BUTTON_TAPPED)
    }

    fun logSelfieCaptureFlashButtonTapped() {
        logEventNavigation(SelfieCaptureEventNames.SELFIE_CAPTURE_FLASH_BUTTON_TAPPED)
    }

    fun logSelfieCapturePhoto() {
        logEventOther(SelfieCaptureEventNames.SELFIE_CAPTURE_CAPTURE_SUCCESS)
    }

    fun logSelfieCapturePhotoFailure(error: String) {
        val logProps = info(SelfieCaptureEventProperties.ERROR, error)
        logEventOther(SelfieCaptureEventNames.SELFIE_CAPTURE_CAPTURE_FAILURE, logProps)
    }

    fun logSelfieCaptureCameraError(error: String) {
        logEventOther(SelfieCaptureEventNames.SELFIE_CAPTURE_CAMERA_ERROR)
    }

    fun logFeaturesScreenViewed() {
        logEventNavigation(FeaturesEvent.VIEWED)
    }

    fun logFeaturesBlitzNotificationsToggled(enabled: Boolean) {
        // The toggle state is sent as "true" or "false".
        logEventNavigation(FeaturesEvent.BLITZ_NOTIFICATIONS_TOGGLED,
            info(FeaturesEvent.Properties.ENABLED, enabled.toString()))
    }

    fun logFeaturesAutoAssignToggled(enabled: Boolean) {
        logEventNavigation(FeaturesEvent.AUTO_ASSIGN_TOGGLED,
            info(FeaturesEvent.Properties.ENABLED, enabled.toString()))
    }

    fun logSetVehicleScreenViewed() {
        logEventNavigation(SetVehicleEvent.SCREEN_VIEWED)
    }

    fun logSetVehicleVehicleTapped(vehicleType: String) {
        logEventNavigation(SetVehicleEvent.VEHICLE_TAPPED,
            info(SetVehicleEvent.Properties.VEHICLE_TYPE, vehicleType))
    }

    private object NewsroomEvent {
        val SCREEN_VIEWED = "Newsroom - Screen Viewed"
    }

    fun logNewsroomScreenViewed() {
        logEventNavigation(NewsroomEvent.SCREEN_VIEWED)
    }

    fun logSoundNotFound(soundFileName: String?) {
        // hashMapOf infers HashMap<String, String?> from the nullable name, so this event can only
        // go through logEventOther. A null name is sent as a null value under the sound key.
        logEventOther(EngGenericEvents.Event.SOUND_NOT_FOUND,
            hashMapOf(EngGenericEvents.Properties.SOUND to soundFileName))
    }

    fun logSignatureCaptureViewViewed(
        doneButtonEnabled: Boolean,
        clearButtonEnabled: Boolean,
        closeButtonEnabled: Boolean
    ) {
        val eventProperties = hashMapOf(
            SignatureCaptureProperties.DONE_BUTTON_ENABLED to doneButtonEnabled.toString(),
            SignatureCaptureProperties.CLEAR_BUTTON_ENABLED to clearButtonEnabled.toString(),
            SignatureCaptureProperties.CLOSE_BUTTON_ENABLED to closeButtonEnabled.toString()
        )
        logEventOther(SignatureCaptureEvent.VIEW_VIEWED, eventProperties)
    }

    fun logSignatureCaptureDoneButtonTapped(drawDistance: String) {
        logEventNavigation(
            SignatureCaptureEvent.DONE_BUTTON_TAPPED,
            info(
                SignatureCaptureProperties.DRAW_DISTANCE,
                "$drawDistance ${SignatureCaptureProperties.DrawDistance.UNITS}"
            )
        )
    }

    fun logSignatureCaptureCloseButtonTapped() {
        logEventNavigation(SignatureCaptureEvent.CLOSE_BUTTON_TAPPED)
    }

    fun logSignatureCaptureClearButtonTapped() {
        logEventNavigation(SignatureCaptureEvent.CLEAR_BUTTON_TAPPED)
    }

    fun logSignatureCaptureDrawStart() {
        logEventOther(SignatureCaptureEvent.DRAW_START)
    }

    fun logSignatureCaptureDrawEnd(drawDistance: String) {
        logEventOther(
            SignatureCaptureEvent.DRAW_END,
            info(
                SignatureCaptureProperties.DRAW_DISTANCE,
                "$drawDistance ${SignatureCaptureProperties.DrawDistance.UNITS}"
            )
        )
    }

    fun logSignatureCaptureSaveFailedDialogViewViewed() {
        logEventOther(SignatureCaptureEvent.SAVE_FAILED_DIALOG_VIEW_VIEWED)
    }

    fun logSignatureCaptureSaveFailedDialogAcknowledged() {
        logEventOther(SignatureCaptureEvent.SAVE_FAILED_DIALOG_ACKNOWLEDGED)
    }

    fun logSignatureCaptureUploadStarted() {
        logEventOther(SignatureCaptureEvent.UPLOAD_STARTED)
    }

    fun logSignatureCaptureUploadSucceeded() {
        logEventOther(SignatureCaptureEvent.UPLOAD_SUCCEEDED)
    }

    fun logSignatureCaptureUploadFailed(error: String, resultCode: Int) {
        val eventProperties = hashMapOf(
            SignatureCaptureProperties.RESULT_CODE to resultCode.toString(),
            SignatureCaptureProperties.ERROR to error
        )
        logEventOther(SignatureCaptureEvent.UPLOAD_FAILED, eventProperties)
    }

    private fun logEventNavigation(eventName: String) {
        // Navigation and Other are the two mParticle event types used here. With no properties,
        // the overlay shows only the event name.
        val event = MPEvent.Builder(eventName, MParticle.EventType.Navigation).build()
        mParticle.logEvent(event)
        mLogOverlayManager.showText(eventName)
    }

    /**
     * The overlay text is the event name followed by the map's toString, for example "Name
     * {key=value}". Entry order follows HashMap iteration, not insertion order.
     */
    fun logEventNavigation(eventName: String, map: HashMap<String, String>) {
        val event = MPEvent.Builder(eventName, MParticle.EventType.Navigation)
            .info(map)
            .build()
        mParticle.logEvent(event)
        mLogOverlayManager.showText("$eventName $map")
    }

    private fun logEventOther(eventName: String) {
        val event = MPEvent.Builder(eventName, MParticle.EventType.Other).build()
        mParticle.logEvent(event)
        mLogOverlayManager.showText(eventName)
    }

    /**
     * Values may be null here, unlike the public Navigation overload that takes HashMap<String,
     * String>. A HashMap<String, String> also passes, since Map is covariant in its value type.
     */
    private fun logEventOther(eventName: String, eventProps: Map<String, String?>) {
        val event = MPEvent.Builder(eventName, MParticle.EventType.Other)
            .info(eventProps)
            .build()
        mParticle.logEvent(event)
        mLogOverlayManager.showText("$eventName $eventProps")
    }

    fun logNavigateToLocationTapped() {
        logEventNavigation(NavigationEventName.NAVIGATION_TAPPED)
    }

    fun logNavigationNavigationLaunched(packageName: String, launchParams: String) {
        val eventProps = info(NavigationEventProperties.MAP_APP, NavigationEventProperties.MapApp.from(packageName))
        // This adds a second key to the map returned by info, so that map must be mutable.
        eventProps[NavigationEventProperties.LAUNCH_PARAMS] = launchParams
        logEventNavigation(NavigationEventName.NAVIGATION_LAUNCHED, eventProps)
    }

    fun logMapOptionSelected(applicationInfo: ApplicationInfo) {
        logEventNavigation(NavigationEventName.MAP_OPTION_SELECTED,
            info(NavigationEventProperties.MAP_APP, NavigationEventProperties.MapApp.from(applicationInfo)))
    }

    fun logFleetAppUiBucket(bucket: String) {
        // This is reported through logUserAttribute under a fixed attribute name, not as an
        // MPEvent.
        logUserAttribute("Fleet App UI Bucket", bucket)
    }

    private object CourierPromoProperties {
        val SOURCE = "source"
        val PROMO_UUID = "promo uuid"
    }

    /**
     * The start, success and failure variants build identical properties and differ only in the
     * event name.
     */
    fun logPromoEnrolledStart(promoUuid: String, source: String) {
        val logProperties = HashMap<String, String>()
        logProperties[CourierPromoProperties.PROMO_UUID] = promoUuid
        logProperties[CourierPromoProperties.SOURCE] = source

        logEventOther(CourierPromoEventNames.INCENTIVE_CODE_REDEMPTION_START, logProperties)
    }

    fun logPromoEnrolledSuccess(promoUuid: String, source: String) {
        val logProperties = HashMap<String, String>()
        logProperties[CourierPromoProperties.PROMO_UUID] = promoUuid
        logProperties[CourierPromoProperties.SOURCE] = source

        logEventOther(CourierPromoEventNames.INCENTIVE_CODE_REDEMPTION_SUCCESS, logProperties)
    }

    fun logPromoEnrolledFailed(promoUuid: String, source: String) {
        val logProperties = HashMap<String, String>()
        logProperties[CourierPromoProperties.PROMO_UUID] = promoUuid
        logProperties[CourierPromoProperties.SOURCE] = source

        logEventOther(CourierPromoEventNames.INCENTIVE_CODE_REDEMPTION_FAILURE, logProperties)
    }

    /**
     * All seven arguments go to createBatchedPickupEventProperties, and the result is sent as a
     * Navigation event.
     */
    fun logBatchedPickupDialogViewed(waypointUuid: String, deliveryUuids: String, swipeRequired: Boolean, pickupImminent: Boolean, isBatched: Boolean, cot: Boolean, stopsLeft: Int) {

        logEventNavigation(BatchedPickupEvent.BATCHED_PICKUP_DIALOG_VIEWED, createBatchedPickupEventProperties(waypointUuid, deliveryUuids, swipeRequired, pickupImminent, isBatched, cot, stopsLeft))
    }

    /**
     * This builds the same properties as the viewed event; only the event name differs.
     */
    fun logBatchedPickupDialogAcked(waypointUuid: String, deliveryUuids: String, swipeRequired: Boolean, pickupImminent: Boolean, isBatched: Boolean, cot: Boolean, stopsLeft: Int) {

        logEventNavigation(BatchedPickupEvent.BATCHED_PICKUP_DIALOG_ACKED, createBatchedPickupEventProperties(waypointUuid, deliveryUuids, swipeRequired, pickupImminent, isBatched, cot, stopsLeft))
    }
}
