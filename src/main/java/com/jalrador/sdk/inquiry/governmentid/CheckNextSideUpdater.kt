/*
 * Builds the state after a side is done. It first adds the new upload, if there is one, then waits
 * for the next remaining side with manual capture hidden, or goes to Submit with all uploads once
 * no sides remain.
 */
package com.jalrador.sdk.inquiry.governmentid

import com.squareup.workflow.WorkflowAction
import com.jalrador.sdk.inquiry.governmentid.GovernmentIdState.Submit
import com.jalrador.sdk.inquiry.governmentid.GovernmentIdState.WaitForBack
import com.jalrador.sdk.inquiry.governmentid.GovernmentIdState.WaitForFront
import com.jalrador.sdk.inquiry.governmentid.GovernmentIdState.WaitForFrontOrBack
import com.jalrador.sdk.inquiry.governmentid.GovernmentIdWorkflow.Screen.CameraScreen.ManualCapture.Hidden
import com.jalrador.sdk.inquiry.governmentid.network.Id
import com.jalrador.sdk.inquiry.governmentid.network.Id.Side.Back
import com.jalrador.sdk.inquiry.governmentid.network.Id.Side.Front
import com.jalrador.sdk.inquiry.governmentid.network.Id.Side.FrontOrBack

internal class CheckNextSideUpdater(
  private val newUpload: GovernmentId?,
  private val state: GovernmentIdState,
  private val id: Id
) :
  (WorkflowAction.Updater<GovernmentIdState, GovernmentIdWorkflow.Output>) -> Unit {
  override fun invoke(updater: WorkflowAction.Updater<GovernmentIdState, GovernmentIdWorkflow.Output>) {
    // A null newUpload leaves the pending uploads as they are.
    val uploadedIds = if (newUpload == null) {
      updater.nextState.uploadingIds
    } else {
      updater.nextState.uploadingIds + newUpload
    }
    // Each call consumes the head of remainingSides. With Front then Back left, the result is
    // WaitForFront holding only Back; the next call gives WaitForBack holding none, and the one
    // after that gives Submit.
    val newState = when (state.remainingSides.firstOrNull()) {
      FrontOrBack -> WaitForFrontOrBack(
        uploadedIds,
        id,
        manualCapture = Hidden,
        state.remainingSides.drop(1)
      )
      Front -> WaitForFront(
        uploadedIds,
        id,
        manualCapture = Hidden,
        state.remainingSides.drop(1)
      )
      Back -> WaitForBack(
        uploadedIds,
        id,
        manualCapture = Hidden,
        state.remainingSides.drop(1)
      )
      null -> Submit(uploadedIds)
    }
    updater.nextState = newState
  }
}
