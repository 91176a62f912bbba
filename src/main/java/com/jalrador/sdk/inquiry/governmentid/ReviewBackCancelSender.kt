/*
 * Sends Canceled to the given output sink each time it is invoked.
 */
package com.jalrador.sdk.inquiry.governmentid

import com.squareup.workflow.Sink

internal class ReviewBackCancelSender(
    private val sink: Sink<GovernmentIdWorkflow.Output>
) : () -> Unit {
    override fun invoke() {
        sink.send(GovernmentIdWorkflow.Output.Canceled)
    }
}
