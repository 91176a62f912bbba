/*
 * Runs the action made by EnableFrontOrBackManualCapture: it copies that object's captured
 * WaitForFrontOrBack state with manual capture set to Enabled.
 */
package com.jalrador.sdk.inquiry.governmentid

import com.squareup.workflow.WorkflowAction.Updater
import com.jalrador.sdk.inquiry.governmentid.GovernmentIdState.WaitForFrontOrBack
import com.jalrador.sdk.inquiry.governmentid.GovernmentIdWorkflow.Screen.CameraScreen.ManualCapture

internal class EnableFrontOrBackManualCaptureUpdater(
    private val outer: EnableFrontOrBackManualCapture
) : Function1<Updater<GovernmentIdState, GovernmentIdWorkflow.Output>, Unit> {
    override fun invoke(updater: Updater<GovernmentIdState, GovernmentIdWorkflow.Output>) {
        with(updater) {
            // uploadingIds comes from the updater's current next state rather than the captured
            // one, so uploads that changed since then are kept; the cast throws on any other
            // state.
            nextState = (outer.state as WaitForFrontOrBack).copy(
                uploadingIds = updater.nextState.uploadingIds,
                manualCapture = ManualCapture.Enabled
            )
        }
    }
}
