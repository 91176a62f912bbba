/*
 * Emits a cancel output to the parent when the selfie flow is canceled.
 */
package com.jalrador.sdk.inquiry.internal

import com.squareup.workflow.WorkflowAction

internal object SelfieCanceledUpdater : (WorkflowAction.Updater<InquiryState, InquiryWorkflow.Output>) -> Unit {
    override fun invoke(
        p1: WorkflowAction.Updater<InquiryState, InquiryWorkflow.Output>
    ) {
        // Sets output without changing state, unlike the shared cancel action.
        p1.output = InquiryWorkflow.Output.Cancel
    }
}
