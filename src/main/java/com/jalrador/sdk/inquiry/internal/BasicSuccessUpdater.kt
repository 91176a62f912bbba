/*
 * Computes the state after a basic verification is created, combining the ids from the prior state
 * with the new verification token from the response.
 */
package com.jalrador.sdk.inquiry.internal

import com.squareup.workflow.WorkflowAction.Updater
import com.jalrador.sdk.inquiry.basic.network.BasicVerificationWorker
import com.jalrador.sdk.inquiry.internal.InquiryWorkflow.Output

internal class BasicSuccessUpdater(
    private val outer: BasicResponseAction,
    private val response: BasicVerificationWorker.Response
) : (Updater<InquiryState, in Output>) -> Unit {
    override fun invoke(p1: Updater<InquiryState, in Output>) {
        // BasicResponseAction builds this only for a Success response, so the response cast holds.
        // The state cast still throws ClassCastException if the state is not
        // CreateBasicVerification.
        p1.nextState =
            InquiryState.BasicVerificationsRunning(
                inquiryId = (outer.state as InquiryState.CreateBasicVerification).inquiryId,
                sessionToken = (outer.state as InquiryState.CreateBasicVerification).sessionToken,
                verificationToken =
                    (response as BasicVerificationWorker.Response.Success).verificationToken,
            )
    }
}
