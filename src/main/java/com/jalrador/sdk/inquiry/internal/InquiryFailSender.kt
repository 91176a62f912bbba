/*
 * When invoked, this callback sends an action through the render context's action sink. The
 * action's updater emits the Fail output for the captured state.
 */
package com.jalrador.sdk.inquiry.internal

import com.squareup.workflow.RenderContext
import com.squareup.workflow.action
import com.jalrador.sdk.inquiry.internal.InquiryWorkflow.Output

internal class InquiryFailSender(
    private val workflow: InquiryWorkflow,
    private val context: RenderContext<InquiryState, Output>,
    val state: InquiryState
) : () -> Unit {
    override fun invoke() {
        context.actionSink.send(workflow.action(InquiryFailUpdater(this)))
    }
}
