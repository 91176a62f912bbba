/*
 * Turns the phone sub-workflow's output into an action for the inquiry workflow. Canceled maps to
 * the shared CancelAction, and Success maps to an action that resumes at CheckNextVerification
 * through PhoneFinishedUpdater.
 */
package com.jalrador.sdk.inquiry.internal

import com.squareup.workflow.WorkflowAction
import com.squareup.workflow.action
import com.jalrador.sdk.inquiry.internal.InquiryWorkflow.Output
import com.jalrador.sdk.inquiry.phone.PhoneWorkflow

internal class PhoneOutputAction(
    private val workflow: InquiryWorkflow,
    val state: InquiryState
) : (PhoneWorkflow.Output) -> WorkflowAction<InquiryState, Output> {
    override fun invoke(it: PhoneWorkflow.Output): WorkflowAction<InquiryState, Output> {
        return when (it) {
            PhoneWorkflow.Output.Canceled -> InquiryWorkflow.CancelAction
            is PhoneWorkflow.Output.Error -> TODO()
            PhoneWorkflow.Output.Success -> workflow.action(PhoneFinishedUpdater(this))
        }
    }
}
