package com.jalrador.sdk.inquiry.governmentid

import com.squareup.workflow.WorkflowAction.Updater

internal class CaptureFrontUpdater(
    private val outer: FrontAnalyzeActionMapper
) : (Updater<GovernmentIdState, GovernmentIdWorkflow.Output>) -> Unit {
    override fun invoke(it: Updater<GovernmentIdState, GovernmentIdWorkflow.Output>) {
        // The captured state must be WaitForFront, else the cast throws. uploadingIds come from
        // nextState, so newer values are kept.
        it.nextState = GovernmentIdState.CaptureFront(
            it.nextState.uploadingIds,
            (outer.state as GovernmentIdState.WaitForFront).id,
            outer.state.remainingSides
        )
    }
}
