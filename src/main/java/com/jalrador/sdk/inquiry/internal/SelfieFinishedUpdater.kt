/*
 * After a selfie flow finishes, sends the inquiry back to check which verification comes next,
 * keeping its id and session token.
 */
package com.jalrador.sdk.inquiry.internal

import com.squareup.workflow.WorkflowAction

internal class SelfieFinishedUpdater(
    private val outer: SelfieOutputAction
) : (WorkflowAction.Updater<InquiryState, InquiryWorkflow.Output>) -> Unit {
    override fun invoke(
        p1: WorkflowAction.Updater<InquiryState, InquiryWorkflow.Output>,
    ) {
        // Uses the state captured by the owning output action, which must be
        // SelfieVerificationsRunning for the casts to succeed.
        p1.nextState = InquiryState.CheckNextVerification(
            (outer.state as InquiryState.SelfieVerificationsRunning).inquiryId,
            (outer.state as InquiryState.SelfieVerificationsRunning).sessionToken
        )
    }
}
