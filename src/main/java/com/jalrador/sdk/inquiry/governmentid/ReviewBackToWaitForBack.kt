/*
 * Updater that returns from ReviewBack to WaitForBack with manual capture hidden, keeping the id,
 * the remaining sides and the uploads found in nextState.
 */
package com.jalrador.sdk.inquiry.governmentid

import com.squareup.workflow.WorkflowAction
import com.jalrador.sdk.inquiry.governmentid.GovernmentIdState.ReviewBack
import com.jalrador.sdk.inquiry.governmentid.GovernmentIdState.WaitForBack
import com.jalrador.sdk.inquiry.governmentid.GovernmentIdWorkflow.Screen.CameraScreen.ManualCapture.Hidden

internal class ReviewBackToWaitForBack(private val state: GovernmentIdState) : (WorkflowAction.Updater<GovernmentIdState, GovernmentIdWorkflow.Output>) -> Unit {
  override fun invoke(updater: WorkflowAction.Updater<GovernmentIdState, GovernmentIdWorkflow.Output>) {
    updater.nextState = WaitForBack(
      updater.nextState.uploadingIds,
      (state as ReviewBack).id,
      manualCapture = Hidden,
      state.remainingSides
    )
  }
}
