package com.jalrador.sdk.inquiry.governmentid

import com.squareup.workflow.Sink

internal class CaptureFrontCancelSender(private val sink: Sink<GovernmentIdWorkflow.Output>) : () -> Unit {
  override fun invoke() {
    // Sends Canceled to the sink on every call.
    sink.send(GovernmentIdWorkflow.Output.Canceled)
  }
}
