package com.jalnolin.android.courier.analytics

// Logging helpers for the signup and SMS verification screens, each building its event properties
// and passing them on.
open class Particule {


    /**
     * Particule is open but none of its functions are, so a subclass can add helpers but cannot
     * change how any of these events is built. The error text goes in unchanged under the screen's
     * ERROR key. Every ...RequestFailed helper has this shape and puts exactly one entry in its
     * map.
     */
    fun logSignupMarketSelectRequestFailed(error: String) {
        val map = hashMapOf(
                SignupMarketSelectEvent.RequestFailedProperties.ERROR to error.toString()
        )
        // The logged event name is whatever toString() of the Name constant returns. Changing what
        // a constant returns changes the name under which past and future events are grouped.
        logEventOther(SignupMarketSelectEvent.Name.REQUEST_FAILED.toString(), map)
    }

    fun logSignupMarketSelectBackButtonTapped() {
        // Events without properties still pass a fresh empty map, so logEventOther always gets a
        // map and never null. Each call builds its own map, so no map is shared between two
        // events.
        val map = HashMap<String, String>()
        logEventOther(SignupMarketSelectEvent.Name.BACK_BUTTON_TAPPED.toString(), map)
    }

    fun logSignupVehicleSelectScreenViewed() {
        val map = HashMap<String, String>()
        logEventOther(SignupVehicleSelectEvent.Name.SCREEN_VIEWED.toString(), map)
    }

    fun logSignupVehicleSelectSubmitButtonTapped() {
        val map = HashMap<String, String>()
        logEventOther(SignupVehicleSelectEvent.Name.SUBMIT_BUTTON_TAPPED.toString(), map)
    }

    /**
     * source is stored as given under SOURCE. The key is present even when source is an empty
     * string, so the entry is never left out. Every ...RequestStarted helper follows this pattern.
     */
    fun logSignupVehicleSelectRequestStarted(source: String) {
        val map = hashMapOf(
                SignupVehicleSelectEvent.RequestStartedProperties.SOURCE to source
        )
        logEventOther(SignupVehicleSelectEvent.Name.REQUEST_STARTED.toString(), map)
    }

    fun logSignupVehicleSelectRequestCompleted() {
        val map = HashMap<String, String>()
        logEventOther(SignupVehicleSelectEvent.Name.REQUEST_COMPLETED.toString(), map)
    }

    fun logSignupVehicleSelectRequestFailed(error: String) {
        val map = hashMapOf(
                SignupVehicleSelectEvent.RequestFailedProperties.ERROR to error.toString()
        )
        logEventOther(SignupVehicleSelectEvent.Name.REQUEST_FAILED.toString(), map)
    }

    fun logSignupVehicleSelectBackButtonTapped() {
        val map = HashMap<String, String>()
        logEventOther(SignupVehicleSelectEvent.Name.BACK_BUTTON_TAPPED.toString(), map)
    }

    fun logSignupDriversLicenseScreenViewed() {
        val map = HashMap<String, String>()
        logEventOther(SignupDriversLicenseEvent.Name.SCREEN_VIEWED.toString(), map)
    }

    fun logSignupDriversLicenseSubmitButtonTapped() {
        val map = HashMap<String, String>()
        logEventOther(SignupDriversLicenseEvent.Name.SUBMIT_BUTTON_TAPPED.toString(), map)
    }

    fun logSignupDriversLicenseRequestStarted(source: String) {
        val map = hashMapOf(
                SignupDriversLicenseEvent.RequestStartedProperties.SOURCE to source
        )
        logEventOther(SignupDriversLicenseEvent.Name.REQUEST_STARTED.toString(), map)
    }

    fun logSignupDriversLicenseRequestCompleted() {
        val map = HashMap<String, String>()
        logEventOther(SignupDriversLicenseEvent.Name.REQUEST_COMPLETED.toString(), map)
    }

    fun logSignupDriversLicenseRequestFailed(error: String) {
        val map = hashMapOf(
                SignupDriversLicenseEvent.RequestFailedProperties.ERROR to error.toString()
        )
        logEventOther(SignupDriversLicenseEvent.Name.REQUEST_FAILED.toString(), map)
    }

    fun logSignupDriversLicenseBackButtonTapped() {
        val map = HashMap<String, String>()
        logEventOther(SignupDriversLicenseEvent.Name.BACK_BUTTON_TAPPED.toString(), map)
    }

    fun logSignupConsentScreenViewed() {
        val map = HashMap<String, String>()
        logEventOther(SignupConsentEvent.Name.SCREEN_VIEWED.toString(), map)
    }

    fun logSignupConsentSubmitButtonTapped() {
        val map = HashMap<String, String>()
        logEventOther(SignupConsentEvent.Name.SUBMIT_BUTTON_TAPPED.toString(), map)
    }

    fun logSignupConsentRequestStarted(source: String) {
        val map = hashMapOf(
                SignupConsentEvent.RequestStartedProperties.SOURCE to source
        )
        logEventOther(SignupConsentEvent.Name.REQUEST_STARTED.toString(), map)
    }

    fun logSignupConsentRequestCompleted() {
        val map = HashMap<String, String>()
        logEventOther(SignupConsentEvent.Name.REQUEST_COMPLETED.toString(), map)
    }

    fun logSignupConsentRequestFailed(error: String) {
        val map = hashMapOf(
                SignupConsentEvent.RequestFailedProperties.ERROR to error.toString()
        )
        logEventOther(SignupConsentEvent.Name.REQUEST_FAILED.toString(), map)
    }

    /**
     * Consent viewing, accepting and declining are three separate events rather than one event
     * with a result property. A report on consent outcomes has to combine the three names.
     */
    fun logSignupConsentConsentViewed() {
        val map = HashMap<String, String>()
        logEventOther(SignupConsentEvent.Name.CONSENT_VIEWED.toString(), map)
    }

    fun logSignupConsentConsentAccepted() {
        val map = HashMap<String, String>()
        logEventOther(SignupConsentEvent.Name.CONSENT_ACCEPTED.toString(), map)
    }

    fun logSignupConsentConsentDeclined() {
        val map = HashMap<String, String>()
        logEventOther(SignupConsentEvent.Name.CONSENT_DECLINED.toString(), map)
    }

    fun logSignupConsentBackButtonTapped() {
        val map = HashMap<String, String>()
        logEventOther(SignupConsentEvent.Name.BACK_BUTTON_TAPPED.toString(), map)
    }

    fun logSignupAgreementsScreenViewed() {
        val map = HashMap<String, String>()
        logEventOther(SignupAgreementsEvent.Name.SCREEN_VIEWED.toString(), map)
    }

    fun logSignupAgreementsSubmitButtonTapped() {
        val map = HashMap<String, String>()
        logEventOther(SignupAgreementsEvent.Name.SUBMIT_BUTTON_TAPPED.toString(), map)
    }

    fun logSignupAgreementsRequestStarted(source: String) {
        val map = hashMapOf(
                SignupAgreementsEvent.RequestStartedProperties.SOURCE to source
        )
        logEventOther(SignupAgreementsEvent.Name.REQUEST_STARTED.toString(), map)
    }

    fun logSignupAgreementsRequestCompleted() {
        val map = HashMap<String, String>()
        logEventOther(SignupAgreementsEvent.Name.REQUEST_COMPLETED.toString(), map)
    }

    fun logSignupAgreementsRequestFailed(error: String) {
        val map = hashMapOf(
                SignupAgreementsEvent.RequestFailedProperties.ERROR to error.toString()
        )
        logEventOther(SignupAgreementsEvent.Name.REQUEST_FAILED.toString(), map)
    }

    fun logSignupAgreementsBackButtonTapped() {
        val map = HashMap<String, String>()
        logEventOther(SignupAgreementsEvent.Name.BACK_BUTTON_TAPPED.toString(), map)
    }

    fun logSignupFleetAgreementScreenViewed() {
        val map = HashMap<String, String>()
        logEventOther(SignupFleetAgreementEvent.Name.SCREEN_VIEWED.toString(), map)
    }

    fun logSignupFleetAgreementSubmitButtonTapped() {
        val map = HashMap<String, String>()
        logEventOther(SignupFleetAgreementEvent.Name.SUBMIT_BUTTON_TAPPED.toString(), map)
    }

    /**
     * Only the fleet agreement screen logs a disagree button. The other agreement and disclosure
     * screens log submit and back taps only.
     */
    fun logSignupFleetAgreementDisagreeButtonTapped() {
        val map = HashMap<String, String>()
        logEventOther(SignupFleetAgreementEvent.Name.DISAGREE_BUTTON_TAPPED.toString(), map)
    }

    fun logSignupFleetAgreementRequestStarted(source: String) {
        val map = hashMapOf(
                SignupFleetAgreementEvent.RequestStartedProperties.SOURCE to source
        )
        logEventOther(SignupFleetAgreementEvent.Name.REQUEST_STARTED.toString(), map)
    }

    fun logSignupFleetAgreementRequestCompleted() {
        val map = HashMap<String, String>()
        logEventOther(SignupFleetAgreementEvent.Name.REQUEST_COMPLETED.toString(), map)
    }

    fun logSignupFleetAgreementRequestFailed(error: String) {
        val map = hashMapOf(
                SignupFleetAgreementEvent.RequestFailedProperties.ERROR to error.toString()
        )
        logEventOther(SignupFleetAgreementEvent.Name.REQUEST_FAILED.toString(), map)
    }

    fun logSignupFleetAgreementBackButtonTapped() {
        val map = HashMap<String, String>()
        logEventOther(SignupFleetAgreementEvent.Name.BACK_BUTTON_TAPPED.toString(), map)
    }

    fun logSignupStateDisclosureScreenViewed() {
        val map = HashMap<String, String>()
        logEventOther(SignupStateDisclosureEvent.Name.SCREEN_VIEWED.toString(), map)
    }

    fun logSignupStateDisclosureSubmitButtonTapped() {
        val map = HashMap<String, String>()
        logEventOther(SignupStateDisclosureEvent.Name.SUBMIT_BUTTON_TAPPED.toString(), map)
    }

    fun logSignupStateDisclosureRequestStarted(source: String) {
        val map = hashMapOf(
                SignupStateDisclosureEvent.RequestStartedProperties.SOURCE to source
        )
        logEventOther(SignupStateDisclosureEvent.Name.REQUEST_STARTED.toString(), map)
    }

    fun logSignupStateDisclosureRequestCompleted() {
        val map = HashMap<String, String>()
        logEventOther(SignupStateDisclosureEvent.Name.REQUEST_COMPLETED.toString(), map)
    }

    fun logSignupStateDisclosureRequestFailed(error: String) {
        val map = hashMapOf(
                SignupStateDisclosureEvent.RequestFailedProperties.ERROR to error.toString()
        )
        logEventOther(SignupStateDisclosureEvent.Name.REQUEST_FAILED.toString(), map)
    }

    fun logSignupStateDisclosureBackButtonTapped() {
        val map = HashMap<String, String>()
        logEventOther(SignupStateDisclosureEvent.Name.BACK_BUTTON_TAPPED.toString(), map)
    }

    fun logSignupBgcDisclosureScreenViewed() {
        val map = HashMap<String, String>()
        logEventOther(SignupBgcDisclosureEvent.Name.SCREEN_VIEWED.toString(), map)
    }

    fun logSignupBgcDisclosureSubmitButtonTapped() {
        val map = HashMap<String, String>()
        logEventOther(SignupBgcDisclosureEvent.Name.SUBMIT_BUTTON_TAPPED.toString(), map)
    }

    fun logSignupBgcDisclosureRequestStarted(source: String) {
        val map = hashMapOf(
                SignupBgcDisclosureEvent.RequestStartedProperties.SOURCE to source
        )
        logEventOther(SignupBgcDisclosureEvent.Name.REQUEST_STARTED.toString(), map)
    }

    fun logSignupBgcDisclosureRequestCompleted() {
        val map = HashMap<String, String>()
        logEventOther(SignupBgcDisclosureEvent.Name.REQUEST_COMPLETED.toString(), map)
    }

    fun logSignupBgcDisclosureRequestFailed(error: String) {
        val map = hashMapOf(
                SignupBgcDisclosureEvent.RequestFailedProperties.ERROR to error.toString()
        )
        logEventOther(SignupBgcDisclosureEvent.Name.REQUEST_FAILED.toString(), map)
    }

    fun logSignupBgcDisclosureBackButtonTapped() {
        val map = HashMap<String, String>()
        logEventOther(SignupBgcDisclosureEvent.Name.BACK_BUTTON_TAPPED.toString(), map)
    }

    fun logSignupAddressScreenViewed() {
        val map = HashMap<String, String>()
        logEventOther(SignupAddressEvent.Name.SCREEN_VIEWED.toString(), map)
    }

    fun logSignupAddressSubmitButtonTapped() {
        val map = HashMap<String, String>()
        logEventOther(SignupAddressEvent.Name.SUBMIT_BUTTON_TAPPED.toString(), map)
    }

    fun logSignupAddressRequestStarted(source: String) {
        val map = hashMapOf(
                SignupAddressEvent.RequestStartedProperties.SOURCE to source
        )
        logEventOther(SignupAddressEvent.Name.REQUEST_STARTED.toString(), map)
    }

    fun logSignupAddressRequestCompleted() {
        val map = HashMap<String, String>()
        logEventOther(SignupAddressEvent.Name.REQUEST_COMPLETED.toString(), map)
    }

    fun logSignupAddressRequestFailed(error: String) {
        val map = hashMapOf(
                SignupAddressEvent.RequestFailedProperties.ERROR to error.toString()
        )
        logEventOther(SignupAddressEvent.Name.REQUEST_FAILED.toString(), map)
    }

    fun logSignupAddressBackButtonTapped() {
        val map = HashMap<String, String>()
        logEventOther(SignupAddressEvent.Name.BACK_BUTTON_TAPPED.toString(), map)
    }

    fun logSignupReferralScreenViewed() {
        val map = HashMap<String, String>()
        logEventOther(SignupReferralEvent.Name.SCREEN_VIEWED.toString(), map)
    }

    fun logSignupReferralSubmitButtonTapped() {
        val map = HashMap<String, String>()
        logEventOther(SignupReferralEvent.Name.SUBMIT_BUTTON_TAPPED.toString(), map)
    }

    fun logSignupReferralRequestStarted(source: String) {
        val map = hashMapOf(
                SignupReferralEvent.RequestStartedProperties.SOURCE to source
        )
        logEventOther(SignupReferralEvent.Name.REQUEST_STARTED.toString(), map)
    }

    fun logSignupReferralRequestCompleted() {
        val map = HashMap<String, String>()
        logEventOther(SignupReferralEvent.Name.REQUEST_COMPLETED.toString(), map)
    }

    fun logSignupReferralRequestFailed(error: String) {
        // Referral failures keep the same single ERROR entry as the other screens, so a failure
        // report can treat every signup screen the same way.
        val map = hashMapOf(
                SignupReferralEvent.RequestFailedProperties.ERROR to error.toString()
        )
        logEventOther(SignupReferralEvent.Name.REQUEST_FAILED.toString(), map)
    }

    fun logSignupReferralBackButtonTapped() {
        val map = HashMap<String, String>()
        logEventOther(SignupReferralEvent.Name.BACK_BUTTON_TAPPED.toString(), map)
    }

    /**
     * The info screen logs only screen and button events. It has no request started, completed or
     * failed helpers, unlike the other signup screens.
     */
    fun logSignupInfoScreenViewed() {
        val map = HashMap<String, String>()
        logEventOther(SignupInfoEvent.Name.SCREEN_VIEWED.toString(), map)
    }

    fun logSignupInfoHelpButtonTapped() {
        val map = HashMap<String, String>()
        logEventOther(SignupInfoEvent.Name.HELP_BUTTON_TAPPED.toString(), map)
    }

    fun logSignupInfoSignOutButtonTapped() {
        val map = HashMap<String, String>()
        logEventOther(SignupInfoEvent.Name.SIGN_OUT_BUTTON_TAPPED.toString(), map)
    }

    fun logSignupInfoCancelButtonTapped() {
        val map = HashMap<String, String>()
        logEventOther(SignupInfoEvent.Name.CANCEL_BUTTON_TAPPED.toString(), map)
    }

    fun logSmsRegistrationScreenViewed() {
        val map = HashMap<String, String>()
        logEventOther(SmsRegistrationEvent.Name.SCREEN_VIEWED.toString(), map)
    }

    fun logSmsRegistrationOpenComposerTapped() {
        val map = HashMap<String, String>()
        logEventOther(SmsRegistrationEvent.Name.OPEN_COMPOSER_TAPPED.toString(), map)
    }

    fun logSmsRegistrationSendTapped() {
        val map = HashMap<String, String>()
        logEventOther(SmsRegistrationEvent.Name.SEND_TAPPED.toString(), map)
    }

    fun logSmsRegistrationCompleteLoginTapped() {
        val map = HashMap<String, String>()
        logEventOther(SmsRegistrationEvent.Name.COMPLETE_LOGIN_TAPPED.toString(), map)
    }

    /**
     * This condition is logged as its own event name with no properties. The missing capability
     * shows up only through the event name, not through a flag on another event.
     */
    fun logSmsRegistrationNoSmsCapability() {
        val map = HashMap<String, String>()
        logEventOther(SmsRegistrationEvent.Name.NO_SMS_CAPABILITY.toString(), map)
    }

    /**
     * Like the capability check above, this is a distinct event with an empty map. No phone number
     * or partial value is attached.
     */
    fun logSmsRegistrationMissingDeviceRegistrationPhoneNumber() {
        val map = HashMap<String, String>()
        logEventOther(SmsRegistrationEvent.Name.MISSING_DEVICE_REGISTRATION_PHONE_NUMBER.toString(), map)
    }

    /**
     * The SMS verification events use their own Name set, separate from the SMS registration
     * events above. Events with the same action name on the two flows are therefore not merged.
     */
    fun logSmsVerificationPhoneNumberFormViewed() {
        val map = HashMap<String, String>()
        logEventOther(SmsVerificationEvent.Name.PHONE_NUMBER_FORM_VIEWED.toString(), map)
    }

    /**
     * numberIsValid is sent as text, so the property value is "true" or "false". Anything that
     * reads this property gets a string, not a boolean.
     */
    fun logSmsVerificationPhoneNumberFormSubmitted(numberIsValid: Boolean) {
        val map = hashMapOf(
                SmsVerificationEvent.PhoneNumberFormSubmittedProperties.NUMBER_IS_VALID to numberIsValid.toString()
        )
        logEventOther(SmsVerificationEvent.Name.PHONE_NUMBER_FORM_SUBMITTED.toString(), map)
    }

    fun logSmsVerificationSmsVerificationCodeFormViewed() {
        val map = HashMap<String, String>()
        logEventOther(SmsVerificationEvent.Name.SMS_VERIFICATION_CODE_FORM_VIEWED.toString(), map)
    }

    /**
     * As with the phone form, codeIsValid becomes "true" or "false" under CODE_IS_VALID. It is the
     * only property this event carries.
     */
    fun logSmsVerificationSmsVerificationCodeFormSubmitted(codeIsValid: Boolean) {
        val map = hashMapOf(
                SmsVerificationEvent.SmsVerificationCodeFormSubmittedProperties.CODE_IS_VALID to codeIsValid.toString()
        )
        logEventOther(SmsVerificationEvent.Name.SMS_VERIFICATION_CODE_FORM_SUBMITTED.toString(), map)
    }

    fun logSmsVerificationDidNotReceiveCodeTapped() {
        val map = HashMap<String, String>()
        logEventOther(SmsVerificationEvent.Name.DID_NOT_RECEIVE_CODE_TAPPED.toString(), map)
    }

    /**
     * Resend and "did not receive" are logged separately, so a tap on one does not imply the other
     * was logged.
     */
    fun logSmsVerificationResendCodeTapped() {
        val map = HashMap<String, String>()
        logEventOther(SmsVerificationEvent.Name.RESEND_CODE_TAPPED.toString(), map)
    }

    fun logSmsVerificationNewNumberTapped() {
        val map = HashMap<String, String>()
        logEventOther(SmsVerificationEvent.Name.NEW_NUMBER_TAPPED.toString(), map)
    }

    /**
     * useGoogleSmsRetriever is turned into text the same way: true gives "true". The matching
     * success event below carries no properties, so this flag is recorded only when the request
     * starts.
     */
    fun logSmsVerificationSendVerificationRequestStarted(useGoogleSmsRetriever: Boolean) {
        val map = hashMapOf(
                SmsVerificationEvent.SendVerificationRequestStartedProperties.USE_GOOGLE_SMS_RETRIEVER to useGoogleSmsRetriever.toString()
        )
        logEventOther(SmsVerificationEvent.Name.SEND_VERIFICATION_REQUEST_STARTED.toString(), map)
    }

    /**
     * This is the only outcome event for sending a verification request. No failed or completed
     * counterpart is logged for it here.
     */
    fun logSmsVerificationSendVerificationRequestSuccess() {
        val map = HashMap<String, String>()
        logEventOther(SmsVerificationEvent.Name.SEND_VERIFICATION_REQUEST_SUCCESS.toString(), map)
    }
}
