/*
 * Chooses the action for an analyzer result while waiting for either side: a Back result goes
 * straight to review, and Front goes to CaptureFrontOrBackUpdater.
 */
package com.jalrador.sdk.inquiry.governmentid

import com.squareup.workflow.WorkflowAction
import com.squareup.workflow.action

internal class FrontOrBackAnalyzeActionMapper(
    private val workflow: GovernmentIdWorkflow,
    val state: GovernmentIdState
) : Function1<GovernmentIdAnalyzeWorker.Output, WorkflowAction<GovernmentIdState, GovernmentIdWorkflow.Output>> {
    override fun invoke(it: GovernmentIdAnalyzeWorker.Output): WorkflowAction<GovernmentIdState, GovernmentIdWorkflow.Output> {
        return when (it) {
            is GovernmentIdAnalyzeWorker.Output.Back -> {
                // The Back output carries its own GovernmentId, so the updater needs both this
                // output and the mapper's state.
                workflow.action(update = ReviewAnalyzedFrontOrBackUpdater(this, it))
            }
            GovernmentIdAnalyzeWorker.Output.Front -> {
                workflow.action(update = CaptureFrontOrBackUpdater(this))
            }
        }
    }
}
