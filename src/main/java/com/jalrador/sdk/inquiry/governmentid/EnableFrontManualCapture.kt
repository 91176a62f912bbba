package com.jalrador.sdk.inquiry.governmentid

import com.squareup.workflow.WorkflowAction
import com.squareup.workflow.action

internal class EnableFrontManualCapture(
    private val workflow: GovernmentIdWorkflow,
    val state: GovernmentIdState
) : (Unit) -> WorkflowAction<GovernmentIdState, GovernmentIdWorkflow.Output> {
    /**
     * Fires on a Unit event; the action it builds enables manual capture.
     */
    override fun invoke(it: Unit) =
        workflow.action(update = EnableFrontManualCaptureUpdater(this))
}
