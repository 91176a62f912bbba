package com.jalrador.sdk.inquiry.governmentid

import com.squareup.workflow.WorkflowAction
import com.squareup.workflow.action
import com.jalrador.sdk.inquiry.governmentid.GovernmentIdState.WaitForBack
import com.jalrador.sdk.inquiry.governmentid.GovernmentIdWorkflow.Screen.CameraScreen.ManualCapture.Enabled

internal class EnableBackManualCapture(
  private val workflow: GovernmentIdWorkflow,
  private val state: GovernmentIdState
) : (Unit) -> WorkflowAction<GovernmentIdState, GovernmentIdWorkflow.Output> {
  override fun invoke(p1: Unit): WorkflowAction<GovernmentIdState, GovernmentIdWorkflow.Output> {
    return workflow.action {
      // The cast throws unless state is WaitForBack. copy keeps the other fields, takes
      // uploadingIds from nextState and turns manual capture on.
      nextState = (state as WaitForBack).copy(
        uploadingIds = nextState.uploadingIds,
        manualCapture = Enabled
      )
    }
  }
}
