/*
 * Maps a basic-verification worker response to a workflow action. A Success becomes an action
 * whose BasicSuccessUpdater moves the inquiry to BasicVerificationsRunning, and Error becomes the
 * shared NetworkErrorAction.
 */
package com.jalrador.sdk.inquiry.internal

import com.squareup.workflow.WorkflowAction
import com.squareup.workflow.action
import com.jalrador.sdk.inquiry.basic.network.BasicVerificationWorker
import com.jalrador.sdk.inquiry.internal.InquiryWorkflow.Output

internal class BasicResponseAction(
    private val workflow: InquiryWorkflow,
    val state: InquiryState
) : (BasicVerificationWorker.Response) -> WorkflowAction<InquiryState, Output> {
    override fun invoke(
        it: BasicVerificationWorker.Response
    ): WorkflowAction<InquiryState, Output> {
        return when (it) {
            is BasicVerificationWorker.Response.Success -> workflow.action(BasicSuccessUpdater(
                this,
                it))
            BasicVerificationWorker.Response.Error -> InquiryWorkflow.NetworkErrorAction
        }
    }
}
