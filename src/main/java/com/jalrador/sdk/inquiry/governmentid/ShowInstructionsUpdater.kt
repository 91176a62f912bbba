/*
 * Replaces any current state with a ShowInstructions built from its defaults, and nothing is
 * carried over from the state it replaces.
 */
package com.jalrador.sdk.inquiry.governmentid

import com.squareup.workflow.WorkflowAction.Updater
import com.jalrador.sdk.inquiry.governmentid.GovernmentIdState.ShowInstructions

internal object ShowInstructionsUpdater : Function1<Updater<GovernmentIdState, GovernmentIdWorkflow.Output>, Unit> {
    override fun invoke(updater: Updater<GovernmentIdState, GovernmentIdWorkflow.Output>) {
        with(updater) {
            nextState = ShowInstructions()
        }
    }
}
