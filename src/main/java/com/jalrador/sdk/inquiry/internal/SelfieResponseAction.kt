/*
 * Turns the result of creating a selfie verification into an inquiry action. Success builds an
 * updater from the response and this object's captured state, and any error becomes the shared
 * network error action.
 */
package com.jalrador.sdk.inquiry.internal

import com.squareup.workflow.WorkflowAction
import com.squareup.workflow.action
import com.jalrador.sdk.inquiry.selfie.network.SelfieVerificationWorker

internal class SelfieResponseAction(
    private val workflow: InquiryWorkflow,
    val state: InquiryState
) : (SelfieVerificationWorker.Response) -> WorkflowAction<InquiryState, InquiryWorkflow.Output> {
    override fun invoke(it: SelfieVerificationWorker.Response): WorkflowAction<InquiryState, InquiryWorkflow.Output> {
        // Only Success carries data forward; the error variant maps straight to the shared action.
        return when (it) {
            is SelfieVerificationWorker.Response.Success -> workflow.action(update = SelfieSuccessUpdater(
                this, it))
            SelfieVerificationWorker.Response.Error -> InquiryWorkflow.NetworkErrorAction
        }
    }
}
