/*
 * Each subclass holds exactly what its step in InquiryWorkflow needs, and the ID and token carry
 * forward from state to state. Each Create state runs a worker that asks the server for a
 * verification token. The matching Running state holds that token and renders a step workflow.
 */
package com.jalrador.sdk.inquiry.internal

import com.jalrador.sdk.inquiry.governmentid.network.Id

/**
 * The steps of an inquiry: create it and its session, then ask the verify server for the next step
 * and run it, until the inquiry is complete or failed.
 */
sealed class InquiryState {
    /**
     * The initial state. It holds nothing because the inquiry ID does not exist yet.
     */
    object CreateInquiry : InquiryState()

    data class CreateInquirySession(val inquiryId: String) : InquiryState()

    data class CheckNextVerification(val inquiryId: String, val sessionToken: String) : InquiryState()

    data class ShowStartScreen(val inquiryId: String, val sessionToken: String) : InquiryState()

    /**
     * Runs the update call with no country while the start screen shows with its button off.
     */
    data class AcceptStartScreen(val inquiryId: String, val sessionToken: String) : InquiryState()

    data class ShowSelectCountry(
        val inquiryId: String,
        val sessionToken: String,
        val countryCode: String
    ) : InquiryState()

    /**
     * Carries the country chosen on the select screen to the update call.
     */
    data class UpdateCountry(
        val inquiryId: String,
        val sessionToken: String,
        val countryCode: String
    ) : InquiryState()

    data class CreatePhoneVerification(val inquiryId: String, val sessionToken: String) : InquiryState()

    data class PhoneVerificationsRunning(
        val inquiryId: String,
        val sessionToken: String,
        val verificationToken: String
    ) : InquiryState()

    data class CreateBasicVerification(val inquiryId: String, val sessionToken: String) : InquiryState()

    data class BasicVerificationsRunning(
        val inquiryId: String,
        val sessionToken: String,
        val verificationToken: String
    ) : InquiryState()

    /** [enabledIdClasses] lists the accepted ID classes by country code. */
    data class CreateGovernmentIdVerification(
        val inquiryId: String,
        val sessionToken: String,
        val enabledIdClasses: Map<String, List<Id>>
    ) : InquiryState()

    /**
     * countryCode picks which ID class list from enabledIdClasses goes to the child. A code absent
     * from the map gives an empty list.
     */
    data class GovernmentIdVerificationsRunning(
        val inquiryId: String,
        val sessionToken: String,
        val verificationToken: String,
        val countryCode: String,
        val enabledIdClasses: Map<String, List<Id>>
    ) : InquiryState()

    /**
     * centerOnly is true only when the server's requireSelfieMatch is center_only.
     */
    data class CreateSelfieVerification(
        val inquiryId: String,
        val sessionToken: String,
        val centerOnly: Boolean
    ) : InquiryState()

    data class SelfieVerificationsRunning(
        val inquiryId: String,
        val sessionToken: String,
        val verificationToken: String,
        val centerOnly: Boolean
    ) : InquiryState()

    data class Complete(
        val inquiryId: String,
        val inquirySuccessAttributes: InquirySuccessAttributes
    ) : InquiryState()

    data class Fail(val inquiryId: String) : InquiryState()
}
