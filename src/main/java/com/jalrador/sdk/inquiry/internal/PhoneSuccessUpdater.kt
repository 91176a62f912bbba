/*
 * Computes the state after a phone verification is created. The ids from the captured
 * CreatePhoneVerification state and the response's verification token together form
 * PhoneVerificationsRunning.
 */
package com.jalrador.sdk.inquiry.internal

import com.squareup.workflow.WorkflowAction.Updater
import com.jalrador.sdk.inquiry.internal.InquiryWorkflow.Output
import com.jalrador.sdk.inquiry.phone.PhoneVerificationWorker

internal class PhoneSuccessUpdater(
    private val outer: PhoneResponseAction,
    private val response: PhoneVerificationWorker.Response
) : (Updater<InquiryState, in Output>) -> Unit {
    override fun invoke(p1: Updater<InquiryState, in Output>) {
        // PhoneResponseAction builds this only for a Success response, so the response cast holds.
        // The state cast still throws ClassCastException if the state is another variant.
        p1.nextState =
            InquiryState.PhoneVerificationsRunning(
                inquiryId = (outer.state as InquiryState.CreatePhoneVerification).inquiryId,
                sessionToken = (outer.state as InquiryState.CreatePhoneVerification).sessionToken,
                verificationToken =
                    (response as PhoneVerificationWorker.Response.Success).verificationToken,
            )
    }
}
