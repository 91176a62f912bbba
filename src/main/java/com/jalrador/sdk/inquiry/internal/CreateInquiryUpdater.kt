/*
 * Starts an inquiry session after inquiry creation succeeds, using the new inquiry id as the next
 * state's only data.
 */
package com.jalrador.sdk.inquiry.internal

import com.squareup.workflow.WorkflowAction

internal class CreateInquiryUpdater(
    private val response: CreateInquiryWorker.Response
) : (WorkflowAction.Updater<InquiryState, InquiryWorkflow.Output>) -> Unit {
    override fun invoke(p1: WorkflowAction.Updater<InquiryState, InquiryWorkflow.Output>) {
        // The cast requires a Success response, and the new state starts from the id alone, with
        // no session token yet.
        p1.nextState =
            InquiryState.CreateInquirySession((response as CreateInquiryWorker.Response.Success).inquiryId)
    }
}
