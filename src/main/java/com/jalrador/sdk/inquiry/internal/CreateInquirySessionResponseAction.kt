/*
 * Maps the session-creation worker's response to the next workflow action. Success hands off to
 * CreateInquirySessionSuccessUpdater, which advances to CheckNextVerification, and Error yields
 * the shared NetworkErrorAction.
 */
package com.jalrador.sdk.inquiry.internal

import com.squareup.workflow.WorkflowAction
import com.squareup.workflow.action
import com.jalrador.sdk.inquiry.internal.InquiryWorkflow.Output

internal class CreateInquirySessionResponseAction(
    private val workflow: InquiryWorkflow,
    val state: InquiryState
) : (CreateInquirySessionWorker.Response) -> WorkflowAction<InquiryState, Output> {
    override fun invoke(it: CreateInquirySessionWorker.Response): WorkflowAction<
        InquiryState, Output> {
        return when (it) {
            is CreateInquirySessionWorker.Response.Success -> workflow.action(
                CreateInquirySessionSuccessUpdater(
            this, it))
            is CreateInquirySessionWorker.Response.Error -> InquiryWorkflow.NetworkErrorAction
        }
    }
}
