/*
 * When invoked, this callback sends an action through the render context. The action's updater
 * emits the Success output built from the captured Complete state.
 */
package com.jalrador.sdk.inquiry.internal

import com.squareup.workflow.RenderContext
import com.squareup.workflow.action
import com.jalrador.sdk.inquiry.internal.InquiryWorkflow.Output

internal class InquiryCompleteSender(
    private val workflow: InquiryWorkflow,
    private val context: RenderContext<InquiryState, Output>,
    val state: InquiryState
) : () -> Unit {
    override fun invoke() {
        context.actionSink.send(workflow.action(InquiryCompleteUpdater(this)))
    }
}
