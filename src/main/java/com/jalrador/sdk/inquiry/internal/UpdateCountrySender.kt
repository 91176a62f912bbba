package com.jalrador.sdk.inquiry.internal

import com.squareup.workflow.RenderContext
import com.squareup.workflow.action

/**
 * Sends an action that moves on to updating the inquiry with the selected country.
 */
internal class UpdateCountrySender(
    private val workflow: InquiryWorkflow,
    private val context: RenderContext<InquiryState, InquiryWorkflow.Output>,
    val state: InquiryState
) : () -> Unit {
    /**
     * Sends the move to UpdateCountry; state is fixed when this sender is built and must be
     * ShowSelectCountry.
     */
    override fun invoke() {
        context.actionSink.send(workflow.action(update = UpdateCountryUpdater(this)))
    }
}
