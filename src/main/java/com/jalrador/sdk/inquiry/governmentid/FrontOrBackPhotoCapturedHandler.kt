/*
 * Takes a captured photo's file path and sends an action to the render context's sink, where
 * FrontOrBackPhotoCapturedUpdater turns that photo into a review.
 */
package com.jalrador.sdk.inquiry.governmentid

import com.squareup.workflow.RenderContext
import com.squareup.workflow.action

internal class FrontOrBackPhotoCapturedHandler(
    private val workflow: GovernmentIdWorkflow,
    private val context: RenderContext<GovernmentIdState, GovernmentIdWorkflow.Output>,
    val state: GovernmentIdState
) : Function1<String, Unit> {
    override fun invoke(absolutePath: String) {
        context.actionSink.send(
            workflow.action(update = FrontOrBackPhotoCapturedUpdater(this, absolutePath))
        )
    }
}
