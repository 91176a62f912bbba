/*
 * Updater that leaves state and output unchanged, for events that must produce an action but no
 * effect.
 */
package com.jalrador.sdk.inquiry.internal

import com.squareup.workflow.WorkflowAction

internal object NoOpUpdater : (WorkflowAction.Updater<InquiryState, InquiryWorkflow.Output>) -> Unit {
    override fun invoke(
        @Suppress("UNUSED_PARAMETER") updater: WorkflowAction.Updater<InquiryState, InquiryWorkflow.Output>
    ) = Unit
}
