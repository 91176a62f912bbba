/*
 * Starts capture for the chosen Id by moving to RequestPermissions, with every side that Id lists
 * still left to capture; nothing from the previous state is carried over.
 */
package com.jalrador.sdk.inquiry.governmentid

import com.squareup.workflow.WorkflowAction.Updater
import com.jalrador.sdk.inquiry.governmentid.GovernmentIdState.RequestPermissions
import com.jalrador.sdk.inquiry.governmentid.network.Id

internal class SelectIdClassUpdater(
    private val idClass: Id
) : Function1<Updater<GovernmentIdState, GovernmentIdWorkflow.Output>, Unit> {
    override fun invoke(updater: Updater<GovernmentIdState, GovernmentIdWorkflow.Output>) {
        with(updater) {
            nextState = RequestPermissions(id = idClass, remainingSides = idClass.sides)
        }
    }
}
