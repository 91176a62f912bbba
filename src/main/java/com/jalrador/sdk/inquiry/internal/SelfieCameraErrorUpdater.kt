/*
 * Reports a selfie camera permission error to the inquiry's parent as an unknown error output.
 */
package com.jalrador.sdk.inquiry.internal

import com.squareup.workflow.WorkflowAction

internal object SelfieCameraErrorUpdater : (WorkflowAction.Updater<InquiryState, InquiryWorkflow.Output>) -> Unit {
    override fun invoke(
        p1: WorkflowAction.Updater<InquiryState, InquiryWorkflow.Output>,
    ) {
        // Only the output is set; nextState stays untouched.
        p1.output = InquiryWorkflow.Output.UnknownError
    }
}
