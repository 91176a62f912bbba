/*
 * Moves from CaptureFront to ReviewFront with the countdown photo as the front side, keeping the
 * pending uploads, the Id and the remaining sides.
 */
package com.jalrador.sdk.inquiry.governmentid

import com.squareup.workflow.WorkflowAction.Updater

internal class FrontCountdownPhotoUpdater(
    private val outer: FrontCountdownPhotoHandler,
    private val output: CountdownCameraWorker.Output
) : (Updater<GovernmentIdState, GovernmentIdWorkflow.Output>) -> Unit {
    override fun invoke(it: Updater<GovernmentIdState, GovernmentIdWorkflow.Output>) {
        // Both casts throw unless the captured state is CaptureFront; the photo's ID type comes
        // from that Id, so it matches the class under review.
        it.nextState = GovernmentIdState.ReviewFront(
            it.nextState.uploadingIds,
            (outer.state as GovernmentIdState.CaptureFront).id,
            GovernmentId(
                path = output.absolutePath,
                side = GovernmentId.Side.FRONT,
                type = (outer.state as GovernmentIdState.CaptureFront).id.type
            ),
            outer.state.remainingSides
        )
    }
}
