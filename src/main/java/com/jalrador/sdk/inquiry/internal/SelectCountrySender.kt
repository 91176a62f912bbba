/*
 * Built with the state current at render time, and when called with a chosen code it sends an
 * action to the render context's sink. The updater it creates reads that stored state later, so
 * the state must be ShowSelectCountry.
 */
package com.jalrador.sdk.inquiry.internal

import com.squareup.workflow.RenderContext
import com.squareup.workflow.action

/**
 * Sends an action that records the country code the user selected.
 */
internal class SelectCountrySender(
    private val workflow: InquiryWorkflow,
    private val context: RenderContext<InquiryState, InquiryWorkflow.Output>,
    val state: InquiryState
) : (String) -> Unit {
    /**
     * Each call sends a separate action, so repeated picks each replace the code again.
     */
    override fun invoke(countryCode: String) {
        context.actionSink.send(
            workflow.action(
                update = ShowSelectCountryUpdater(this, countryCode)
            )
        )
    }
}
