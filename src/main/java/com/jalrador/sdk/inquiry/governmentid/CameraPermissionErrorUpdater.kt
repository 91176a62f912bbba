package com.jalrador.sdk.inquiry.governmentid

import com.squareup.workflow.WorkflowAction.Updater

/**
 * Shared update that reports a camera permission failure to the parent.
 */
internal object CameraPermissionErrorUpdater : Function1<Updater<GovernmentIdState, GovernmentIdWorkflow.Output>, Unit> {
    override fun invoke(updater: Updater<GovernmentIdState, GovernmentIdWorkflow.Output>) {
        with(updater) {
            // Only sets output; nextState is left as it was.
            setOutput(GovernmentIdWorkflow.Output.CameraPermissionError)
        }
    }
}
