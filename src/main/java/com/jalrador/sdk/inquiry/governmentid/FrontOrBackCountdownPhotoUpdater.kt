/*
 * Moves from CaptureFrontOrBack to ReviewFrontOrBack with the countdown photo, which is always
 * labeled as the FRONT side, keeping the pending uploads, the Id and the remaining sides.
 */
package com.jalrador.sdk.inquiry.governmentid

import com.squareup.workflow.WorkflowAction.Updater
import com.jalrador.sdk.inquiry.governmentid.GovernmentId.Side
import com.jalrador.sdk.inquiry.governmentid.GovernmentIdState.CaptureFrontOrBack
import com.jalrador.sdk.inquiry.governmentid.GovernmentIdState.ReviewFrontOrBack

internal class FrontOrBackCountdownPhotoUpdater(
    private val outer: FrontOrBackCountdownPhotoHandler,
    private val output: CountdownCameraWorker.Output
) : Function1<Updater<GovernmentIdState, GovernmentIdWorkflow.Output>, Unit> {
    override fun invoke(updater: Updater<GovernmentIdState, GovernmentIdWorkflow.Output>) {
        with(updater) {
            // The this@ qualifier names this class's output explicitly inside with(updater), where
            // the updater is the nearer implicit receiver; the casts throw if the captured state
            // is not CaptureFrontOrBack.
            nextState = ReviewFrontOrBack(
                updater.nextState.uploadingIds,
                (outer.state as CaptureFrontOrBack).id,
                GovernmentId(
                    path = this@FrontOrBackCountdownPhotoUpdater.output.absolutePath,
                    side = Side.FRONT,
                    type = (outer.state as CaptureFrontOrBack).id.type
                ),
                outer.state.remainingSides
            )
        }
    }
}
