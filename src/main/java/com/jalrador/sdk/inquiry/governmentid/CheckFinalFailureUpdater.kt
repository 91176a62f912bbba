package com.jalrador.sdk.inquiry.governmentid

import com.squareup.workflow.WorkflowAction.Updater

internal object CheckFinalFailureUpdater : (Updater<GovernmentIdState, GovernmentIdWorkflow.Output>) -> Unit {
    override fun invoke(it: Updater<GovernmentIdState, GovernmentIdWorkflow.Output>) {
        // Emits Finished like the other finishing actions; the state is untouched.
        it.setOutput(GovernmentIdWorkflow.Output.Finished)
    }
}
