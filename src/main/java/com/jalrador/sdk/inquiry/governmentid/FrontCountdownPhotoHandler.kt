/*
 * Turns each countdown camera output into an action whose FrontCountdownPhotoUpdater reads both
 * that output and the state captured here.
 */
package com.jalrador.sdk.inquiry.governmentid

import com.squareup.workflow.WorkflowAction
import com.squareup.workflow.action

internal class FrontCountdownPhotoHandler(
    private val workflow: GovernmentIdWorkflow,
    val state: GovernmentIdState
) : (CountdownCameraWorker.Output) -> WorkflowAction<GovernmentIdState, GovernmentIdWorkflow.Output> {
    override fun invoke(it: CountdownCameraWorker.Output) =
        workflow.action(update = FrontCountdownPhotoUpdater(this, it))
}
