/*
 * Builds a workflow action from the state captured when this object was made; the action turns on
 * manual capture while waiting for either side of the ID.
 */
package com.jalrador.sdk.inquiry.governmentid

import com.squareup.workflow.WorkflowAction
import com.squareup.workflow.action

internal class EnableFrontOrBackManualCapture(
    private val workflow: GovernmentIdWorkflow,
    val state: GovernmentIdState
) : Function1<Unit, WorkflowAction<GovernmentIdState, GovernmentIdWorkflow.Output>> {
    override fun invoke(it: Unit): WorkflowAction<GovernmentIdState, GovernmentIdWorkflow.Output> {
        return workflow.action(update = EnableFrontOrBackManualCaptureUpdater(this))
    }
}
