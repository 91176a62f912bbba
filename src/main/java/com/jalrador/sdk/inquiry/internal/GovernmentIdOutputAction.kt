/*
 * Maps each output of the government ID child workflow to an inquiry action. Cancel and error
 * reuse the shared actions on InquiryWorkflow, and finishing builds an updater that reads back the
 * state this object captured. That state is exposed as a public field for the updater's use.
 */
package com.jalrador.sdk.inquiry.internal

import com.squareup.workflow.WorkflowAction
import com.squareup.workflow.action
import com.jalrador.sdk.inquiry.governmentid.GovernmentIdWorkflow

internal class GovernmentIdOutputAction(
    private val workflow: InquiryWorkflow,
    val state: InquiryState,
) : (GovernmentIdWorkflow.Output) -> WorkflowAction<InquiryState, InquiryWorkflow.Output> {
    override fun invoke(
        it: GovernmentIdWorkflow.Output
    ): WorkflowAction<InquiryState, InquiryWorkflow.Output> = when (it) {
        // The when is exhaustive with no else branch, so a new Output variant must get a branch
        // here.
        GovernmentIdWorkflow.Output.Canceled -> {
            InquiryWorkflow.CancelAction
        }
        is GovernmentIdWorkflow.Output.Error -> {
            InquiryWorkflow.NetworkErrorAction
        }
        // Passes this object so the updater can read the captured state when the action runs.
        GovernmentIdWorkflow.Output.Finished -> {
            workflow.action(
                update = GovernmentIdFinishedUpdater(
                    this
                )
            )
        }
        // A camera permission error changes neither state nor output, leaving the inquiry where it
        // was.
        GovernmentIdWorkflow.Output.CameraPermissionError -> {
            workflow.action(update = NoOpUpdater)
        }
    }
}
