package com.jalrador.sdk.inquiry.governmentid

import com.squareup.workflow.RenderContext
import com.squareup.workflow.action
import com.jalrador.sdk.inquiry.governmentid.GovernmentIdState.CaptureFrontOrBack
import com.jalrador.sdk.inquiry.governmentid.GovernmentIdState.EnterMetadata
import com.jalrador.sdk.inquiry.governmentid.GovernmentIdState.ReviewFrontOrBack

/**
 * Click handler for moving on from a reviewed side. It either starts capture of the next side or,
 * once no sides remain, moves to metadata entry.
 */
internal class AcceptReviewHandler(
    private val workflow: GovernmentIdWorkflow,
    private val context: RenderContext<GovernmentIdState, GovernmentIdWorkflow.Output>,
    private val state: GovernmentIdState
) : () -> Unit {
    override fun invoke() {
        context.actionSink.send(
            workflow.action {
                // `state` is the render-time snapshot. `nextState` is the state when the action
                // runs, so uploadingIds and additionalValues come from the latter.
                nextState = if (state is ReviewFrontOrBack &&
                    state.remainingSides.isNotEmpty()
                ) {
                    val (newId, remainingSides) = state.id.type.startCaptureFrontOrBack()
                    CaptureFrontOrBack(nextState.uploadingIds, newId, remainingSides)
                } else {
                    EnterMetadata(nextState.uploadingIds, nextState.additionalValues)
                }
            }
        )
    }
}
