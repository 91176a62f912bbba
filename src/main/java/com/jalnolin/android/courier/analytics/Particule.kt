package com.jalnolin.android.courier.analytics

import com.mparticle.MParticle
import com.jalnolin.android.courier.utils.LogOverlayManager

open class Particule(private val logOverlayManager: LogOverlayManager) {

    /**
     * Stays null until setupAnalytics is called.
     */
    private var mParticle: MParticle? = null

    /**
     * Each call replaces the instance held here, so the last one passed in is the one kept.
     */
    fun setupAnalytics(mParticle: MParticle) {
        this.mParticle = mParticle
    }

    // Home Screen Events

    fun logHomeScreenHomeScreenViewViewed(source: String, requiresIdVerification: Boolean? = null, requiresOver18: Boolean? = null, requiresOver21: Boolean? = null, requiresSignature: Boolean? = null) {
    
        val eventName = HomeScreenEvent.Name.HOME_SCREEN_VIEW_VIEWED
    
        // HashMap keeps no insertion order, so the property order seen downstream need not match
        // the order of the assignments below.
        var map = hashMapOf<String, String>()

        

        map[HomeScreenEvent.HomeScreenViewViewedProperties.SOURCE] = source
    
        

        // A null argument is still sent. Calling toString on a null Boolean? gives the text
        // "null", so the value is always "true", "false" or "null" and the key is always present.
        // The three requirement flags below follow the same rule.
        map[RequirementsProperties.REQUIRES_ID_VERIFICATION] = requiresIdVerification.toString()
    
        

        map[RequirementsProperties.REQUIRES_OVER_18] = requiresOver18.toString()
    
        

        map[RequirementsProperties.REQUIRES_OVER_21] = requiresOver21.toString()
    
        

        map[RequirementsProperties.REQUIRES_SIGNATURE] = requiresSignature.toString()
    
        logEventOther(eventName.toString(), map)
    
    }

    fun logHomeScreenButtonOnlineTapped(source: HomeScreenEvent.ButtonOnlineTappedProperties.Source) {
    
        val eventName = HomeScreenEvent.Name.BUTTON_ONLINE_TAPPED
    
        var map = hashMapOf<String, String>()

        

        map[HomeScreenEvent.ButtonOnlineTappedProperties.SOURCE] = source.toString()
    
        logEventOther(eventName.toString(), map)
    
    }

    fun logHomeScreenButtonOfflineTapped() {
    
        val eventName = HomeScreenEvent.Name.BUTTON_OFFLINE_TAPPED
    
        // This event has no properties, so an empty map is passed rather than null.
        var map = hashMapOf<String, String>()

        
        logEventOther(eventName.toString(), map)
    
    }

    fun logHomeScreenDashboardButtonTapped() {
    
        val eventName = HomeScreenEvent.Name.DASHBOARD_BUTTON_TAPPED
    
        var map = hashMapOf<String, String>()

        
        logEventOther(eventName.toString(), map)
    
    }

    fun logHomeScreenPeekAheadButtonTapped() {
    
        val eventName = HomeScreenEvent.Name.PEEK_AHEAD_BUTTON_TAPPED
    
        var map = hashMapOf<String, String>()

        
        logEventOther(eventName.toString(), map)
    
    }

    fun logHomeScreenMapCurrentLocationButtonTapped() {
    
        val eventName = HomeScreenEvent.Name.MAP_CURRENT_LOCATION_BUTTON_TAPPED
    
        var map = hashMapOf<String, String>()

        
        logEventOther(eventName.toString(), map)
    
    }

    fun logHomeScreenFriendReferralsViewDetailsButtonTapped() {
    
        val eventName = HomeScreenEvent.Name.FRIEND_REFERRALS_VIEW_DETAILS_BUTTON_TAPPED
    
        var map = hashMapOf<String, String>()

        
        logEventOther(eventName.toString(), map)
    
    }

    fun logHomeScreenVehicleProfileRequestViewed(accountStatus: String) {
    
        val eventName = HomeScreenEvent.Name.VEHICLE_PROFILE_REQUEST_VIEWED
    
        var map = hashMapOf<String, String>()

        

        map[HomeScreenEvent.VehicleProfileRequestViewedProperties.ACCOUNT_STATUS] = accountStatus
    
        logEventOther(eventName.toString(), map)
    
    }

    fun logHomeScreenVehicleProfileAddVehicleTapped(accountStatus: String) {
    
        val eventName = HomeScreenEvent.Name.VEHICLE_PROFILE_ADD_VEHICLE_TAPPED
    
        var map = hashMapOf<String, String>()

        

        map[HomeScreenEvent.VehicleProfileAddVehicleTappedProperties.ACCOUNT_STATUS] = accountStatus
    
        logEventOther(eventName.toString(), map)
    
    }

    fun logHomeScreenVehicleProfileLaterTapped(accountStatus: String) {
    
        val eventName = HomeScreenEvent.Name.VEHICLE_PROFILE_LATER_TAPPED
    
        var map = hashMapOf<String, String>()

        

        map[HomeScreenEvent.VehicleProfileLaterTappedProperties.ACCOUNT_STATUS] = accountStatus
    
        logEventOther(eventName.toString(), map)
    
    }

    // Dropoff Worksheet Events

    fun logDropoffWorksheetContactCustomerButtonTapped(source: DropoffWorksheetEvent.ContactCustomerButtonTappedProperties.Source, deliveryUuid: String? = null, contactMethod: DropoffWorksheetEvent.ContactCustomerButtonTappedProperties.ContactMethod) {
    
        // deliveryUuid has a default but comes before the required contactMethod. A caller that
        // leaves it out must pass contactMethod by name.
        val eventName = DropoffWorksheetEvent.Name.CONTACT_CUSTOMER_BUTTON_TAPPED
    
        var map = hashMapOf<String, String?>()

        

        map[DropoffWorksheetEvent.ContactCustomerButtonTappedProperties.SOURCE] = source.toString()
    
        

        // This map is typed String? unlike the others. A missing deliveryUuid is therefore stored
        // as a real null value under the key, not as the text "null". The key is present either
        // way.
        map[DropoffWorksheetEvent.ContactCustomerButtonTappedProperties.DELIVERY_UUID] = deliveryUuid
    
        

        map[DropoffWorksheetEvent.ContactCustomerButtonTappedProperties.CONTACT_METHOD] = contactMethod.toString()
    
        logEventOther(eventName.toString(), map)
    
    }

    fun logDropoffWorksheetDropoffDetailsViewViewed(source: DropoffWorksheetEvent.DropoffDetailsViewViewedProperties.Source) {
    
        val eventName = DropoffWorksheetEvent.Name.DROPOFF_DETAILS_VIEW_VIEWED
    
        var map = hashMapOf<String, String>()

        

        map[DropoffWorksheetEvent.DropoffDetailsViewViewedProperties.SOURCE] = source.toString()
    
        logEventOther(eventName.toString(), map)
    
    }

    // Dropoff Handoff Events

    fun logDropoffHandoffIdVerificationProcessStarted() {
    
        val eventName = DropoffHandoffEvent.Name.ID_VERIFICATION_PROCESS_STARTED
    
        var map = hashMapOf<String, String>()

        
        logEventOther(eventName.toString(), map)
    
    }

    fun logDropoffHandoffIdScanningCameraLaunchSuccess(documentType: String) {
    
        val eventName = DropoffHandoffEvent.Name.ID_SCANNING_CAMERA_LAUNCH_SUCCESS
    
        var map = hashMapOf<String, String>()

        

        map[DropoffHandoffEvent.IdScanningCameraLaunchSuccessProperties.DOCUMENT_TYPE] = documentType
    
        logEventOther(eventName.toString(), map)
    
    }

    fun logDropoffHandoffVerifyIdViewFailed(error: String? = null) {
    
        val eventName = DropoffHandoffEvent.Name.VERIFY_ID_VIEW_FAILED
    
        var map = hashMapOf<String, String>()

        

        // With no error given, the property holds the text "null" rather than being left out.
        map[DropoffHandoffEvent.VerifyIdViewFailedProperties.ERROR] = error.toString()
    
        logEventOther(eventName.toString(), map)
    
    }

    fun logDropoffHandoffManualEntryViewViewed(source: DropoffHandoffEvent.ManualEntryViewViewedProperties.Source) {
    
        val eventName = DropoffHandoffEvent.Name.MANUAL_ENTRY_VIEW_VIEWED
    
        var map = hashMapOf<String, String>()

        

        map[DropoffHandoffEvent.ManualEntryViewViewedProperties.SOURCE] = source.toString()
    
        logEventOther(eventName.toString(), map)
    
    }

    fun logDropoffHandoffManualEntryIdDataContinueTapped(documentType: String) {
    
        val eventName = DropoffHandoffEvent.Name.MANUAL_ENTRY_ID_DATA_CONTINUE_TAPPED
    
        var map = hashMapOf<String, String>()

        

        map[DropoffHandoffEvent.ManualEntryIdDataContinueTappedProperties.DOCUMENT_TYPE] = documentType
    
        logEventOther(eventName.toString(), map)
    
    }

    fun logDropoffHandoffSwitchToManualEntryDialogueViewed() {
    
        val eventName = DropoffHandoffEvent.Name.SWITCH_TO_MANUAL_ENTRY_DIALOGUE_VIEWED
    
        var map = hashMapOf<String, String>()

        
        logEventOther(eventName.toString(), map)
    
    }

    fun logDropoffHandoffSwitchToManualEntryDialogueEnterIdManuallyTapped() {
    
        val eventName = DropoffHandoffEvent.Name.SWITCH_TO_MANUAL_ENTRY_DIALOGUE_ENTER_ID_MANUALLY_TAPPED
    
        var map = hashMapOf<String, String>()

        
        logEventOther(eventName.toString(), map)
    
    }

    fun logDropoffHandoffSwitchToManualEntryDialogueRetryScanTapped() {
    
        val eventName = DropoffHandoffEvent.Name.SWITCH_TO_MANUAL_ENTRY_DIALOGUE_RETRY_SCAN_TAPPED
    
        var map = hashMapOf<String, String>()

        
        logEventOther(eventName.toString(), map)
    
    }

    fun logDropoffHandoffIdVerificationFlowExited(verificationMethod: DropoffHandoffEvent.IdVerificationFlowExitedProperties.VerificationMethod, exitReason: DropoffHandoffEvent.IdVerificationFlowExitedProperties.ExitReason, scanAttempts: Int, manualEntryAttempts: Int) {
    
        val eventName = DropoffHandoffEvent.Name.ID_VERIFICATION_FLOW_EXITED
    
        var map = hashMapOf<String, String>()

        

        map[DropoffHandoffEvent.IdVerificationFlowExitedProperties.VERIFICATION_METHOD] = verificationMethod.toString()
    
        

        map[DropoffHandoffEvent.IdVerificationFlowExitedProperties.EXIT_REASON] = exitReason.toString()
    
        

        // Counts are sent as decimal text, for example 2 scan attempts becomes "2". There is no
        // range check here, so a negative count is sent as it is.
        map[DropoffHandoffEvent.IdVerificationFlowExitedProperties.SCAN_ATTEMPTS] = scanAttempts.toString()
    
        

        map[DropoffHandoffEvent.IdVerificationFlowExitedProperties.MANUAL_ENTRY_ATTEMPTS] = manualEntryAttempts.toString()
    
        logEventOther(eventName.toString(), map)
    
    }

    fun logDropoffHandoffIdScanIdScanSuccessful(documentType: String) {
    
        val eventName = DropoffHandoffEvent.Name.ID_SCAN_ID_SCAN_SUCCESSFUL
    
        var map = hashMapOf<String, String>()

        

        map[DropoffHandoffEvent.IdScanIdScanSuccessfulProperties.DOCUMENT_TYPE] = documentType
    
        logEventOther(eventName.toString(), map)
    
    }

    /**
     * error defaults to null but comes before the required jumioErrorCode. Leaving it out needs
     * jumioErrorCode passed by name.
     */
    fun logDropoffHandoffIdScanIdScanFailed(error: String? = null, jumioErrorCode: String) {
    
        val eventName = DropoffHandoffEvent.Name.ID_SCAN_ID_SCAN_FAILED
    
        var map = hashMapOf<String, String>()

        

        // A null error becomes the text "null", so the failed-scan event always carries this key
        // alongside the error code.
        map[DropoffHandoffEvent.IdScanIdScanFailedProperties.ERROR] = error.toString()
    
        

        map[DropoffHandoffEvent.IdScanIdScanFailedProperties.JUMIO_ERROR_CODE] = jumioErrorCode
    
        logEventOther(eventName.toString(), map)
    
    }

    fun logDropoffHandoffIdExpirationAnalytics(documentType: String, subdivision: String, dateField: String) {
    
        val eventName = DropoffHandoffEvent.Name.ID_EXPIRATION_ANALYTICS
    
        var map = hashMapOf<String, String>()

        

        map[DropoffHandoffEvent.IdExpirationAnalyticsProperties.DOCUMENT_TYPE] = documentType
    
        

        map[DropoffHandoffEvent.IdExpirationAnalyticsProperties.SUBDIVISION] = subdivision
    
        

        map[DropoffHandoffEvent.IdExpirationAnalyticsProperties.DATE_FIELD] = dateField
    
        logEventOther(eventName.toString(), map)
    
    }

    // Event Dialog Events

    fun logEventDialogRequirementViewViewed(requiresIdVerification: Boolean? = null, requiresOver18: Boolean? = null, requiresOver21: Boolean? = null, requiresSignature: Boolean? = null) {
    
        // Uses the same RequirementsProperties keys and the same null-to-"null" rule as the home
        // screen view event. Every event that takes the requirement flags therefore reports them
        // under matching keys and values.
        val eventName = EventDialogEvent.Name.REQUIREMENT_VIEW_VIEWED
    
        var map = hashMapOf<String, String>()

        

        map[RequirementsProperties.REQUIRES_ID_VERIFICATION] = requiresIdVerification.toString()
    
        

        map[RequirementsProperties.REQUIRES_OVER_18] = requiresOver18.toString()
    
        

        map[RequirementsProperties.REQUIRES_OVER_21] = requiresOver21.toString()
    
        

        map[RequirementsProperties.REQUIRES_SIGNATURE] = requiresSignature.toString()
    
        logEventOther(eventName.toString(), map)
    
    }

    /**
     * Takes the same four optional flags as the requirement view event. A call with no arguments
     * sends all four keys with the value "null".
     */
    fun logEventDialogRequirementAcknowledged(requiresIdVerification: Boolean? = null, requiresOver18: Boolean? = null, requiresOver21: Boolean? = null, requiresSignature: Boolean? = null) {
    
        val eventName = EventDialogEvent.Name.REQUIREMENT_ACKNOWLEDGED
    
        var map = hashMapOf<String, String>()

        

        map[RequirementsProperties.REQUIRES_ID_VERIFICATION] = requiresIdVerification.toString()
    
        

        map[RequirementsProperties.REQUIRES_OVER_18] = requiresOver18.toString()
    
        

        map[RequirementsProperties.REQUIRES_OVER_21] = requiresOver21.toString()
    
        

        map[RequirementsProperties.REQUIRES_SIGNATURE] = requiresSignature.toString()
    
        logEventOther(eventName.toString(), map)
    
    }

    // Plos Events

    fun logPlosAlertCreated(alertUuid: String) {
    
        val eventName = PlosEvent.Name.ALERT_CREATED
    
        var map = hashMapOf<String, String>()

        

        map[PlosEvent.AlertCreatedProperties.ALERT_UUID] = alertUuid
    
        logEventOther(eventName.toString(), map)
    
    }

    fun logPlosAlertCancelled(alertUuid: String) {
    
        val eventName = PlosEvent.Name.ALERT_CANCELLED
    
        var map = hashMapOf<String, String>()

        

        map[PlosEvent.AlertCancelledProperties.ALERT_UUID] = alertUuid
    
        logEventOther(eventName.toString(), map)
    
    }

    fun logPlosAlertPresented(alertUuid: String, alertTitle: String, alertMessage: String) {
    
        val eventName = PlosEvent.Name.ALERT_PRESENTED
    
        var map = hashMapOf<String, String>()

        

        map[PlosEvent.AlertPresentedProperties.ALERT_UUID] = alertUuid
    
        

        // Title and message are passed through unchanged, with no trimming or length limit applied
        // here.
        map[PlosEvent.AlertPresentedProperties.ALERT_TITLE] = alertTitle
    
        

        map[PlosEvent.AlertPresentedProperties.ALERT_MESSAGE] = alertMessage
    
        logEventOther(eventName.toString(), map)
    
    }

    fun logPlosAlertAcknowledged(alertUuid: String, alertTitle: String, alertMessage: String, optionIdentifier: String, optionName: String) {
    
        val eventName = PlosEvent.Name.ALERT_ACKNOWLEDGED
    
        var map = hashMapOf<String, String>()

        

        map[PlosEvent.AlertAcknowledgedProperties.ALERT_UUID] = alertUuid
    
        

        map[PlosEvent.AlertAcknowledgedProperties.ALERT_TITLE] = alertTitle
    
        

        map[PlosEvent.AlertAcknowledgedProperties.ALERT_MESSAGE] = alertMessage
    
        

        map[PlosEvent.AlertAcknowledgedProperties.OPTION_IDENTIFIER] = optionIdentifier
    
        

        map[PlosEvent.AlertAcknowledgedProperties.OPTION_NAME] = optionName
    
        logEventOther(eventName.toString(), map)
    
    }

    // Forgot Password Events

    fun logForgotPasswordScreenViewed() {
    
        val eventName = ForgotPasswordEvent.Name.SCREEN_VIEWED
    
        var map = hashMapOf<String, String>()

        
        logEventOther(eventName.toString(), map)
    
    }

    fun logForgotPasswordBackButtonTapped() {
    
        val eventName = ForgotPasswordEvent.Name.BACK_BUTTON_TAPPED
    
        var map = hashMapOf<String, String>()

        
        logEventOther(eventName.toString(), map)
    
    }

    fun logForgotPasswordRequestStarted(source: String) {
    
        val eventName = ForgotPasswordEvent.Name.REQUEST_STARTED
    
        var map = hashMapOf<String, String>()

        

        map[ForgotPasswordEvent.RequestStartedProperties.SOURCE] = source
    
        logEventOther(eventName.toString(), map)
    
    }

}
