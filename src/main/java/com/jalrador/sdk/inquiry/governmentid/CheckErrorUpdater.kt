package com.jalrador.sdk.inquiry.governmentid

import com.squareup.workflow.WorkflowAction.Updater

internal object CheckErrorUpdater :
    (Updater<GovernmentIdState, GovernmentIdWorkflow.Output>) -> Unit {
    override fun invoke(it: Updater<GovernmentIdState, GovernmentIdWorkflow.Output>) {
        // Reports a status-check problem as an Error output; the state stays as it was.
        it.setOutput(GovernmentIdWorkflow.Output.Error("There was a problem retrieving the status of the government ID verification."))
    }
}
