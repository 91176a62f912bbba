/*
 * Handles the file path of a captured back photo by sending an action that moves from WaitForBack
 * to ReviewBack with a BACK GovernmentId built from that path and the ID's type.
 */
package com.jalrador.sdk.inquiry.governmentid

import com.squareup.workflow.RenderContext
import com.squareup.workflow.action
import com.jalrador.sdk.inquiry.governmentid.GovernmentId.Side.BACK
import com.jalrador.sdk.inquiry.governmentid.GovernmentIdState.ReviewBack
import com.jalrador.sdk.inquiry.governmentid.GovernmentIdState.WaitForBack

internal class BackPhotoCapturedHandler(
  private val workflow: GovernmentIdWorkflow,
  private val context: RenderContext<GovernmentIdState, GovernmentIdWorkflow.Output>,
  private val state: GovernmentIdState
) : (String) -> Unit {
  override fun invoke(absolutePath: String) {
    context.actionSink.send(workflow.action {
      // The captured state must be WaitForBack or the cast throws; pending uploads are read from
      // nextState when the action runs.
      nextState = ReviewBack(
        nextState.uploadingIds,
        (state as WaitForBack).id,
        GovernmentId(absolutePath, BACK, state.id.type),
        state.remainingSides
      )
    })
  }
}
