/*
 * Updater that sets the workflow output to an upload error message and leaves the state untouched.
 */
package com.jalrador.sdk.inquiry.governmentid

import com.squareup.workflow.WorkflowAction

internal object SetUploadErrorOutput :
  (WorkflowAction.Updater<GovernmentIdState, GovernmentIdWorkflow.Output>) -> Unit {
  override fun invoke(updater: WorkflowAction.Updater<GovernmentIdState, GovernmentIdWorkflow.Output>) {
    updater.output =
      GovernmentIdWorkflow.Output.Error("There was a problem uploading the ID")
  }
}
