/*
 * Emits the Success output with the inquiry id and success attributes, without changing the state.
 */
package com.jalrador.sdk.inquiry.internal

import com.squareup.workflow.WorkflowAction.Updater
import com.jalrador.sdk.inquiry.internal.InquiryWorkflow.Output

internal class InquiryCompleteUpdater(private val outer: InquiryCompleteSender) :
    (Updater<InquiryState, in Output>) -> Unit {
    override fun invoke(p1: Updater<InquiryState, in Output>) {
        // outer.state must be InquiryState.Complete, or the cast throws ClassCastException.
        p1.setOutput(Output.Success(
                (outer.state as InquiryState.Complete).inquiryId,
                (outer.state as InquiryState.Complete).inquirySuccessAttributes,
            ))
    }
}
