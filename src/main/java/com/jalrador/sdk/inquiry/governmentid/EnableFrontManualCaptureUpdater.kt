/*
 * Switches the WaitForFront state to show manual capture, keeping the upload ids already pending
 * in the updater's next state.
 */
package com.jalrador.sdk.inquiry.governmentid

import com.squareup.workflow.WorkflowAction.Updater

internal class EnableFrontManualCaptureUpdater(
    private val outer: EnableFrontManualCapture
) : (Updater<GovernmentIdState, GovernmentIdWorkflow.Output>) -> Unit {
    override fun invoke(it: Updater<GovernmentIdState, GovernmentIdWorkflow.Output>) {
        // The cast throws if the captured state is not WaitForFront.
        it.nextState = (outer.state as GovernmentIdState.WaitForFront).copy(
            uploadingIds = it.nextState.uploadingIds,
            manualCapture = GovernmentIdWorkflow.Screen.CameraScreen.ManualCapture.Enabled
        )
    }
}
