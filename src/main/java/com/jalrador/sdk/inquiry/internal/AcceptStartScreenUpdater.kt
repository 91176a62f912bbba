/*
 * Builds the next state for the accept-start-screen action from the state that the sender
 * captured.
 */
package com.jalrador.sdk.inquiry.internal

import com.squareup.workflow.WorkflowAction.Updater
import com.jalrador.sdk.inquiry.internal.InquiryWorkflow.Output

internal class AcceptStartScreenUpdater(private val outer: AcceptStartScreenSender) :
    (Updater<InquiryState, in Output>) -> Unit {
    override fun invoke(p1: Updater<InquiryState, in Output>) {
        // Copies inquiryId and sessionToken over unchanged. The captured state must be
        // ShowStartScreen, or the cast throws ClassCastException.
        p1.nextState =
            InquiryState.AcceptStartScreen(
                inquiryId = (outer.state as InquiryState.ShowStartScreen).inquiryId,
                sessionToken = (outer.state as InquiryState.ShowStartScreen).sessionToken,
            )
    }
}
