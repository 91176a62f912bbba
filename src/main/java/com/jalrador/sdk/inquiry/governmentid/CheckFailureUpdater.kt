package com.jalrador.sdk.inquiry.governmentid

import com.squareup.workflow.WorkflowAction.Updater
import com.jalrador.sdk.inquiry.governmentid.network.CheckVerificationWorker

internal class CheckFailureUpdater(
    private val response: CheckVerificationWorker.Response
) : (Updater<GovernmentIdState, GovernmentIdWorkflow.Output>) -> Unit {
    /**
     * Only valid for a Failure response: any other response makes this cast throw
     * ClassCastException.
     */
    override fun invoke(it: Updater<GovernmentIdState, GovernmentIdWorkflow.Output>) {
        it.nextState = GovernmentIdState.Failed(
            failureReason = (response as CheckVerificationWorker.Response.Failure).reason
        )
    }
}
