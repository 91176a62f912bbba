/*
 * Moves from WaitForFront to ReviewFront with the photo at the given path as the front side,
 * keeping the pending uploads, the Id and the remaining sides.
 */
package com.jalrador.sdk.inquiry.governmentid

import com.squareup.workflow.WorkflowAction.Updater

internal class FrontPhotoCapturedUpdater(
    private val outer: FrontPhotoCapturedHandler,
    private val absolutePath: String
) : (Updater<GovernmentIdState, GovernmentIdWorkflow.Output>) -> Unit {
    override fun invoke(it: Updater<GovernmentIdState, GovernmentIdWorkflow.Output>) {
        // The casts throw unless the handler captured WaitForFront, and the photo takes its type
        // from that Id.
        it.nextState = GovernmentIdState.ReviewFront(
            it.nextState.uploadingIds,
            (outer.state as GovernmentIdState.WaitForFront).id,
            GovernmentId(
                path = absolutePath,
                side = GovernmentId.Side.FRONT,
                type = (outer.state as GovernmentIdState.WaitForFront).id.type
            ),
            outer.state.remainingSides
        )
    }
}
