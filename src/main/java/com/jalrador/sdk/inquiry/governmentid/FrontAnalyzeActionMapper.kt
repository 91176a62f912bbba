/*
 * Maps any analyzer output to an action that CaptureFrontUpdater runs with the state captured
 * here; the output's value is ignored.
 */
package com.jalrador.sdk.inquiry.governmentid

import com.squareup.workflow.WorkflowAction
import com.squareup.workflow.action

internal class FrontAnalyzeActionMapper(
    private val workflow: GovernmentIdWorkflow,
    val state: GovernmentIdState
) : (GovernmentIdAnalyzeWorker.Output) -> WorkflowAction<GovernmentIdState, GovernmentIdWorkflow.Output> {
    override fun invoke(it: GovernmentIdAnalyzeWorker.Output) =
        workflow.action(update = CaptureFrontUpdater(this))
}
