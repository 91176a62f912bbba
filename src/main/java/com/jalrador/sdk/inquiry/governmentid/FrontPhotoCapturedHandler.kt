/*
 * Takes a captured photo's file path and sends the render context's sink an action in which
 * FrontPhotoCapturedUpdater moves the captured state on to review that photo.
 */
package com.jalrador.sdk.inquiry.governmentid

import com.squareup.workflow.RenderContext
import com.squareup.workflow.action

internal class FrontPhotoCapturedHandler(
    private val workflow: GovernmentIdWorkflow,
    private val context: RenderContext<GovernmentIdState, GovernmentIdWorkflow.Output>,
    val state: GovernmentIdState
) : (String) -> Unit {
    override fun invoke(absolutePath: String) {
        context.actionSink.send(
            workflow.action(update = FrontPhotoCapturedUpdater(this, absolutePath))
        )
    }
}
