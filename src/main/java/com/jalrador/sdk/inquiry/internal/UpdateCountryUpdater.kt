/*
 * Moves from country selection to updating the inquiry, carrying the id, session token and
 * selected country code over unchanged.
 */
package com.jalrador.sdk.inquiry.internal

import com.squareup.workflow.WorkflowAction

internal class UpdateCountryUpdater(
    private val outer: UpdateCountrySender
) : (WorkflowAction.Updater<InquiryState, InquiryWorkflow.Output>) -> Unit {
    override fun invoke(p1: WorkflowAction.Updater<InquiryState, InquiryWorkflow.Output>) {
        // All three fields come from the ShowSelectCountry state captured by the sender, so the
        // code passed on is the last one recorded there.
        p1.nextState = InquiryState.UpdateCountry(
            (outer.state as InquiryState.ShowSelectCountry).inquiryId,
            (outer.state as InquiryState.ShowSelectCountry).sessionToken,
            (outer.state as InquiryState.ShowSelectCountry).countryCode
        )
    }
}
