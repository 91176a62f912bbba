/*
 * Emits an Error output that carries a fixed message about the failed upload; the state is not
 * changed.
 */
package com.jalrador.sdk.inquiry.governmentid

import com.squareup.workflow.WorkflowAction.Updater

internal object SubmitErrorUpdater : (Updater<GovernmentIdState, GovernmentIdWorkflow.Output>) -> Unit {
    override fun invoke(it: Updater<GovernmentIdState, GovernmentIdWorkflow.Output>) {
        it.setOutput(GovernmentIdWorkflow.Output.Error("There was a problem uploading the government ID."))
    }
}
