/*
 * Turns the analyze worker's result into a workflow action for the back of an ID. A Back result
 * moves to ReviewBack with the analyzed ID, and any other result gives no action.
 */
package com.jalrador.sdk.inquiry.governmentid

import com.squareup.workflow.WorkflowAction
import com.squareup.workflow.action
import com.jalrador.sdk.inquiry.governmentid.GovernmentIdAnalyzeWorker.Output
import com.jalrador.sdk.inquiry.governmentid.GovernmentIdAnalyzeWorker.Output.Back
import com.jalrador.sdk.inquiry.governmentid.GovernmentIdState.ReviewBack
import com.jalrador.sdk.inquiry.governmentid.GovernmentIdState.WaitForBack

internal class BackAnalyzeActionMapper(
  private val workflow: GovernmentIdWorkflow,
  private val state: GovernmentIdState
) : (Output) -> WorkflowAction<GovernmentIdState, GovernmentIdWorkflow.Output> {
  override fun invoke(output: Output): WorkflowAction<GovernmentIdState, GovernmentIdWorkflow.Output> {
    return when (output) {
      is Back -> {
        // Uploads come from the live nextState, but id and remainingSides come from the captured
        // state, which must be WaitForBack or the cast throws.
        workflow.action {
          nextState = ReviewBack(
            nextState.uploadingIds,
            (state as WaitForBack).id,
            output.governmentId,
            state.remainingSides
          )
        }
      }
      else -> {
        WorkflowAction.noAction()
      }
    }
  }
}
