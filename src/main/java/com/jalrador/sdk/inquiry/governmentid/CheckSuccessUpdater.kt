package com.jalrador.sdk.inquiry.governmentid

import com.squareup.workflow.WorkflowAction.Updater

internal object CheckSuccessUpdater : (Updater<GovernmentIdState, GovernmentIdWorkflow.Output>) -> Unit {
    override fun invoke(it: Updater<GovernmentIdState, GovernmentIdWorkflow.Output>) {
        // Emits Finished without touching the state, ending the government ID step.
        it.setOutput(GovernmentIdWorkflow.Output.Finished)
    }
}
