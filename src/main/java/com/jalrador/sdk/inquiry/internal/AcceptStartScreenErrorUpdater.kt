/*
 * Handles a failed start-screen update by emitting NetworkError as the workflow output, without
 * setting a next state.
 */
package com.jalrador.sdk.inquiry.internal

import com.squareup.workflow.WorkflowAction.Updater
import com.jalrador.sdk.inquiry.internal.InquiryWorkflow.Output

internal object AcceptStartScreenErrorUpdater : (Updater<InquiryState, in Output>) -> Unit {
    override fun invoke(p1: Updater<InquiryState, in Output>) {
        p1.setOutput(Output.NetworkError)
    }
}
