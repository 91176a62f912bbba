/*
 * Returns to CheckNextVerification after the phone sub-workflow succeeds. It carries inquiryId and
 * sessionToken over from the PhoneVerificationsRunning state that PhoneOutputAction holds.
 */
package com.jalrador.sdk.inquiry.internal

import com.squareup.workflow.WorkflowAction.Updater
import com.jalrador.sdk.inquiry.internal.InquiryWorkflow.Output

internal class PhoneFinishedUpdater(private val outer: PhoneOutputAction) :
    (Updater<InquiryState, in Output>) -> Unit {
    override fun invoke(p1: Updater<InquiryState, in Output>) {
        // Each cast throws ClassCastException unless the captured state is
        // PhoneVerificationsRunning.
        p1.nextState =
            InquiryState.CheckNextVerification(
                inquiryId = (outer.state as InquiryState.PhoneVerificationsRunning).inquiryId,
                sessionToken = (outer.state as InquiryState.PhoneVerificationsRunning).sessionToken,
            )
    }
}
