/*
 * Moves the inquiry workflow to the state chosen by a successful inquiry check, taken directly
 * from the response.
 */
package com.jalrador.sdk.inquiry.internal

import com.squareup.workflow.WorkflowAction

internal class CheckInquirySuccessUpdater(
    private val response: CheckInquiryWorker.Response
) : (WorkflowAction.Updater<InquiryState, InquiryWorkflow.Output>) -> Unit {
    override fun invoke(p1: WorkflowAction.Updater<InquiryState, InquiryWorkflow.Output>) {
        // Precondition: the response must be the Success variant, or the cast throws when the
        // action is applied.
        p1.nextState = (response as CheckInquiryWorker.Response.Success).nextState
    }
}
