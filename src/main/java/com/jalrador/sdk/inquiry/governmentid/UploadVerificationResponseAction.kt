/*
 * Maps the update-verification worker's response for one uploaded GovernmentId to a workflow
 * action. An error emits the upload error output, and success updates the state.
 */
package com.jalrador.sdk.inquiry.governmentid

import com.squareup.workflow.RenderContext
import com.squareup.workflow.WorkflowAction
import com.squareup.workflow.action
import com.jalrador.sdk.inquiry.governmentid.network.UpdateVerificationWorker

internal class UploadVerificationResponseAction(
  private val govId: GovernmentId,
  private val workflow: GovernmentIdWorkflow,
  context: RenderContext<GovernmentIdState, GovernmentIdWorkflow.Output>,
  input: GovernmentIdWorkflow.Input
) : (UpdateVerificationWorker.Response) -> WorkflowAction<GovernmentIdState, GovernmentIdWorkflow.Output> {
  override fun invoke(response: UpdateVerificationWorker.Response): WorkflowAction<GovernmentIdState, GovernmentIdWorkflow.Output> {
    return when (response) {
      UpdateVerificationWorker.Response.Error -> workflow.action { SetUploadErrorOutput(this) }
      UpdateVerificationWorker.Response.Success -> workflow.action {
        // The state becomes whatever remove returns for govId, applied to the live nextState.
        nextState = nextState.remove(govId)
      }
    }
  }
}
