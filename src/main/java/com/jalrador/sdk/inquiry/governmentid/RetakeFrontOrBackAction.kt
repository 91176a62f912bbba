/*
 * Sends an action that leaves the front-or-back review for a new wait for either side, using the
 * state captured when this callback was built.
 */
package com.jalrador.sdk.inquiry.governmentid

import com.squareup.workflow.RenderContext
import com.squareup.workflow.action

internal class RetakeFrontOrBackAction(
    private val workflow: GovernmentIdWorkflow,
    private val context: RenderContext<GovernmentIdState, GovernmentIdWorkflow.Output>,
    val state: GovernmentIdState
) : () -> Unit {
    override fun invoke() {
        context.actionSink.send(
            workflow.action(update = ReviewFrontOrBackToWaitForFrontOrBack(this))
        )
    }
}
