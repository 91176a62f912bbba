/*
 * Keeps the inquiry id and session token from the captured ShowSelectCountry state and puts in the
 * newly chosen code. Picking "US" and then "CA" leaves the state holding "CA".
 */
package com.jalrador.sdk.inquiry.internal

import com.squareup.workflow.WorkflowAction

/**
 * Stays on the country selection state, replacing the selected country code.
 */
internal class ShowSelectCountryUpdater(
    private val outer: SelectCountrySender,
    private val countryCode: String
) : (WorkflowAction.Updater<InquiryState, InquiryWorkflow.Output>) -> Unit {
    override fun invoke(p1: WorkflowAction.Updater<InquiryState, InquiryWorkflow.Output>) {
        // The cast requires that the sender captured a ShowSelectCountry state.
        p1.nextState = InquiryState.ShowSelectCountry(
            (outer.state as InquiryState.ShowSelectCountry).inquiryId,
            (outer.state as InquiryState.ShowSelectCountry).sessionToken,
            countryCode
        )
    }
}
