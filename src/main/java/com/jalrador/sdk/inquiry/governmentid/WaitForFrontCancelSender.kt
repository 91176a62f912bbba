/*
 * Sends the Canceled output through the given sink whenever it is called.
 */
package com.jalrador.sdk.inquiry.governmentid

import com.squareup.workflow.Sink

internal class WaitForFrontCancelSender(private val sink: Sink<GovernmentIdWorkflow.Output>) : () -> Unit {
    override fun invoke() {
        sink.send(GovernmentIdWorkflow.Output.Canceled)
    }
}
