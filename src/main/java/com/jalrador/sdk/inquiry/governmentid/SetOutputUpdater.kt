/*
 * Emits the given output through the updater and leaves the next state unchanged; the output comes
 * in as a second argument.
 */
package com.jalrador.sdk.inquiry.governmentid

import com.squareup.workflow.WorkflowAction.Updater

internal object SetOutputUpdater :
    (Updater<GovernmentIdState, GovernmentIdWorkflow.Output>, GovernmentIdWorkflow.Output) -> Unit {
    override fun invoke(
        it: Updater<GovernmentIdState, GovernmentIdWorkflow.Output>,
        output: GovernmentIdWorkflow.Output
    ) {
        it.setOutput(output)
    }
}
