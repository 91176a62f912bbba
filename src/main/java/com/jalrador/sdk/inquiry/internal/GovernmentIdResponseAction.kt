/*
 * Turns the result of creating a government ID verification into an inquiry action. Success builds
 * an updater from the response and this object's captured state, while any error becomes the
 * shared network error action.
 */
package com.jalrador.sdk.inquiry.internal

import com.squareup.workflow.WorkflowAction
import com.squareup.workflow.action
import com.jalrador.sdk.inquiry.governmentid.network.GovernmentIdVerificationWorker

internal class GovernmentIdResponseAction(
    private val workflow: InquiryWorkflow,
    val state: InquiryState
) : (GovernmentIdVerificationWorker.Response) -> WorkflowAction<InquiryState, InquiryWorkflow.Output> {
    override fun invoke(it: GovernmentIdVerificationWorker.Response): WorkflowAction<InquiryState, InquiryWorkflow.Output> {
        // Only the Success branch passes the response on; the error variant carries no data here.
        return when (it) {
            is GovernmentIdVerificationWorker.Response.Success -> workflow.action(update = GovernmentIdSuccessUpdater(
                this, it))
            GovernmentIdVerificationWorker.Response.Error -> InquiryWorkflow.NetworkErrorAction
        }
    }
}
