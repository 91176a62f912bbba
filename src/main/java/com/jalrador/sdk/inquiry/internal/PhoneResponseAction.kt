/*
 * Maps a phone-verification worker response to a workflow action. A Success becomes an action
 * whose PhoneSuccessUpdater moves the inquiry to PhoneVerificationsRunning with the new
 * verification token.
 */
package com.jalrador.sdk.inquiry.internal

import com.squareup.workflow.WorkflowAction
import com.squareup.workflow.action
import com.jalrador.sdk.inquiry.internal.InquiryWorkflow.Output
import com.jalrador.sdk.inquiry.phone.PhoneVerificationWorker

internal class PhoneResponseAction(
    private val workflow: InquiryWorkflow,
    val state: InquiryState
) : (PhoneVerificationWorker.Response) -> WorkflowAction<InquiryState, Output> {
    override fun invoke(it: PhoneVerificationWorker.Response): WorkflowAction<InquiryState, Output> {
        return when (it) {
            is PhoneVerificationWorker.Response.Success -> workflow.action(PhoneSuccessUpdater(
                this,
                it))
            PhoneVerificationWorker.Response.Error -> TODO()
        }
    }
}
