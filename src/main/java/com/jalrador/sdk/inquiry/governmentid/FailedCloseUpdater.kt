/*
 * Ends the government ID workflow by emitting Finished as its output and leaves the state
 * unchanged.
 */
package com.jalrador.sdk.inquiry.governmentid

import com.squareup.workflow.WorkflowAction.Updater

internal object FailedCloseUpdater : (Updater<GovernmentIdState, GovernmentIdWorkflow.Output>) -> Unit {
    override fun invoke(it: Updater<GovernmentIdState, GovernmentIdWorkflow.Output>) {
        it.setOutput(GovernmentIdWorkflow.Output.Finished)
    }
}
