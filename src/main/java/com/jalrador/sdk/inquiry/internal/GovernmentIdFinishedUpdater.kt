/*
 * After a government ID flow finishes, sends the inquiry back to check which verification comes
 * next, carrying over its id and token.
 */
package com.jalrador.sdk.inquiry.internal

import com.squareup.workflow.WorkflowAction

internal class GovernmentIdFinishedUpdater(
    private val outer: GovernmentIdOutputAction
) : (WorkflowAction.Updater<InquiryState, InquiryWorkflow.Output>) -> Unit {
    override fun invoke(p1: WorkflowAction.Updater<InquiryState, InquiryWorkflow.Output>) {
        // Reads the state captured by the owning output action rather than the updater's current
        // state, so that captured state must be GovernmentIdVerificationsRunning.
        p1.nextState = InquiryState.CheckNextVerification(
            (outer.state as InquiryState.GovernmentIdVerificationsRunning).inquiryId,
            (outer.state as InquiryState.GovernmentIdVerificationsRunning).sessionToken
        )
    }
}
