/*
 * Lets the user retake the front by sending an action that moves from ReviewFront back to
 * WaitForFront with manual capture hidden, keeping the same id and remaining sides.
 */
package com.jalrador.sdk.inquiry.governmentid

import com.squareup.workflow.RenderContext
import com.squareup.workflow.action
import com.jalrador.sdk.inquiry.governmentid.GovernmentIdState.ReviewFront
import com.jalrador.sdk.inquiry.governmentid.GovernmentIdState.WaitForFront
import com.jalrador.sdk.inquiry.governmentid.GovernmentIdWorkflow.Screen.CameraScreen.ManualCapture.Hidden

internal class RetakeFrontAction(
  private val workflow: GovernmentIdWorkflow,
  private val context: RenderContext<GovernmentIdState, GovernmentIdWorkflow.Output>,
  private val state: GovernmentIdState
) : () -> Unit {
  override fun invoke() {
    context.actionSink.send(workflow.action {
      nextState = WaitForFront(
        nextState.uploadingIds,
        (state as ReviewFront).id,
        manualCapture = Hidden,
        state.remainingSides
      )
    })
  }
}
