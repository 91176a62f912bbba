/*
 * Maps each selfie child workflow output to an inquiry action. Cancel and camera errors set an
 * output through singleton updaters, finishing builds an updater that reads back the captured
 * state, and network errors reuse the shared action on InquiryWorkflow.
 */
package com.jalrador.sdk.inquiry.internal

import com.squareup.workflow.WorkflowAction
import com.squareup.workflow.action
import com.jalrador.sdk.inquiry.selfie.SelfieWorkflow

internal class SelfieOutputAction(
    private val workflow: InquiryWorkflow,
    val state: InquiryState
) : (SelfieWorkflow.Output) -> WorkflowAction<InquiryState, InquiryWorkflow.Output> {
    override fun invoke(it: SelfieWorkflow.Output): WorkflowAction<InquiryState, InquiryWorkflow.Output> = when (it) {
        // This selfie cancel path uses its own updater, while the government ID path uses the
        // shared cancel action.
        SelfieWorkflow.Output.Canceled -> {
            workflow.action(
                update = SelfieCanceledUpdater
            )
        }
        SelfieWorkflow.Output.Finished -> {
            workflow.action(
                update = SelfieFinishedUpdater(
                    this
                )
            )
        }
        // Network errors reuse the shared action without reading the captured state.
        SelfieWorkflow.Output.NetworkError -> {
            InquiryWorkflow.NetworkErrorAction
        }
        // Unlike the government ID flow, a camera permission error here ends with an output to the
        // parent.
        SelfieWorkflow.Output.CameraPermissionError -> {
            workflow.action(update = SelfieCameraErrorUpdater)
        }
    }
}
