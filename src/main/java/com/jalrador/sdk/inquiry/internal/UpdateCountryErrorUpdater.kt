/*
 * Handles a failed country update by emitting NetworkError as the workflow output, with no change
 * to the state.
 */
package com.jalrador.sdk.inquiry.internal

import com.squareup.workflow.WorkflowAction.Updater
import com.jalrador.sdk.inquiry.internal.InquiryWorkflow.Output

internal object UpdateCountryErrorUpdater : (Updater<InquiryState, in Output>) -> Unit {
    override fun invoke(p1: Updater<InquiryState, in Output>) {
        p1.setOutput(Output.NetworkError)
    }
}
