/*
 * Moves from WaitForFrontOrBack to ReviewFrontOrBack with the photo at the given path as a FRONT
 * side, keeping the pending uploads, the Id and the remaining sides.
 */
package com.jalrador.sdk.inquiry.governmentid

import com.squareup.workflow.WorkflowAction.Updater
import com.jalrador.sdk.inquiry.governmentid.GovernmentId.Side
import com.jalrador.sdk.inquiry.governmentid.GovernmentIdState.ReviewFrontOrBack
import com.jalrador.sdk.inquiry.governmentid.GovernmentIdState.WaitForFrontOrBack

internal class FrontOrBackPhotoCapturedUpdater(
    private val outer: FrontOrBackPhotoCapturedHandler,
    private val absolutePath: String
) : Function1<Updater<GovernmentIdState, GovernmentIdWorkflow.Output>, Unit> {
    override fun invoke(updater: Updater<GovernmentIdState, GovernmentIdWorkflow.Output>) {
        with(updater) {
            // uploadingIds is read from the updater's next state, so uploads that changed after
            // render are kept; the casts throw if the handler's captured state is not
            // WaitForFrontOrBack.
            nextState = ReviewFrontOrBack(
                updater.nextState.uploadingIds,
                (outer.state as WaitForFrontOrBack).id,
                GovernmentId(
                    path = absolutePath,
                    side = Side.FRONT,
                    type = (outer.state as WaitForFrontOrBack).id.type
                ),
                outer.state.remainingSides
            )
        }
    }
}
