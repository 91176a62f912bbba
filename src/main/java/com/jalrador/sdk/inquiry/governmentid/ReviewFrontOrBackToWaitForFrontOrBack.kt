/*
 * Runs RetakeFrontOrBackAction's action: it leaves ReviewFrontOrBack for a new WaitForFrontOrBack
 * on the same Id and remaining sides, and the reviewed photo is dropped.
 */
package com.jalrador.sdk.inquiry.governmentid

import com.squareup.workflow.WorkflowAction.Updater
import com.jalrador.sdk.inquiry.governmentid.GovernmentIdState.ReviewFrontOrBack
import com.jalrador.sdk.inquiry.governmentid.GovernmentIdState.WaitForFrontOrBack
import com.jalrador.sdk.inquiry.governmentid.GovernmentIdWorkflow.Screen.CameraScreen.ManualCapture

internal class ReviewFrontOrBackToWaitForFrontOrBack(
    private val outer: RetakeFrontOrBackAction
) : Function1<Updater<GovernmentIdState, GovernmentIdWorkflow.Output>, Unit> {
    override fun invoke(updater: Updater<GovernmentIdState, GovernmentIdWorkflow.Output>) {
        with(updater) {
            // manualCapture is reset to Hidden instead of copied, so a retake starts without
            // manual capture; the cast throws if the captured state is not ReviewFrontOrBack.
            nextState = WaitForFrontOrBack(
                uploadingIds = updater.nextState.uploadingIds,
                id = (outer.state as ReviewFrontOrBack).id,
                manualCapture = ManualCapture.Hidden,
                remainingSides = outer.state.remainingSides
            )
        }
    }
}
