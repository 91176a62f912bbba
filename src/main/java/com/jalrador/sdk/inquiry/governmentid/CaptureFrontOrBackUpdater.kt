package com.jalrador.sdk.inquiry.governmentid

import com.squareup.workflow.WorkflowAction.Updater
import com.jalrador.sdk.inquiry.governmentid.GovernmentIdState.CaptureFrontOrBack
import com.jalrador.sdk.inquiry.governmentid.GovernmentIdState.WaitForFrontOrBack

/**
 * Applies a Front result by returning to live capture for the same id.
 */
internal class CaptureFrontOrBackUpdater(
    private val outer: FrontOrBackAnalyzeActionMapper
) : Function1<Updater<GovernmentIdState, GovernmentIdWorkflow.Output>, Unit> {
    override fun invoke(updater: Updater<GovernmentIdState, GovernmentIdWorkflow.Output>) {
        with(updater) {
            // uploadingIds comes from the state at apply time. This keeps uploads added after
            // render. Throws ClassCastException unless rendered from WaitForFrontOrBack.
            nextState = CaptureFrontOrBack(
                uploadingIds = updater.nextState.uploadingIds,
                id = (outer.state as WaitForFrontOrBack).id,
                remainingSides = outer.state.remainingSides
            )
        }
    }
}
