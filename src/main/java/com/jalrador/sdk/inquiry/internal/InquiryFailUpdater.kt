/*
 * Emits the Fail output with the inquiry id. The captured state must be InquiryState.Fail, or the
 * cast throws ClassCastException.
 */
package com.jalrador.sdk.inquiry.internal

import com.squareup.workflow.WorkflowAction.Updater
import com.jalrador.sdk.inquiry.internal.InquiryWorkflow.Output

internal class InquiryFailUpdater(private val outer: InquiryFailSender) :
    (Updater<InquiryState, in Output>) -> Unit {
    override fun invoke(p1: Updater<InquiryState, in Output>) {
        p1.setOutput(Output.Fail((outer.state as InquiryState.Fail).inquiryId))
    }
}
