/*
 * Wraps each countdown camera output in an action whose FrontOrBackCountdownPhotoUpdater reviews
 * the photo, reading the state passed in when this handler was built.
 */
package com.jalrador.sdk.inquiry.governmentid

import com.squareup.workflow.WorkflowAction
import com.squareup.workflow.action

internal class FrontOrBackCountdownPhotoHandler(
    private val workflow: GovernmentIdWorkflow,
    val state: GovernmentIdState
) : Function1<CountdownCameraWorker.Output, WorkflowAction<GovernmentIdState, GovernmentIdWorkflow.Output>> {
    override fun invoke(it: CountdownCameraWorker.Output): WorkflowAction<GovernmentIdState, GovernmentIdWorkflow.Output> {
        return workflow.action(update = FrontOrBackCountdownPhotoUpdater(this, it))
    }
}
