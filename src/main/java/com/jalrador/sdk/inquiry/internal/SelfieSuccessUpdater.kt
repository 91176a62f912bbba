/*
 * Builds the running selfie state once the verification has been created. It merges the inquiry
 * id, session token and centerOnly flag from the captured creation state with the verification
 * token from the response.
 */
package com.jalrador.sdk.inquiry.internal

import com.squareup.workflow.WorkflowAction
import com.jalrador.sdk.inquiry.selfie.network.SelfieVerificationWorker

internal class SelfieSuccessUpdater(
    private val outer: SelfieResponseAction,
    private val response: SelfieVerificationWorker.Response
) : (WorkflowAction.Updater<InquiryState, InquiryWorkflow.Output>) -> Unit {
    override fun invoke(
        p1: WorkflowAction.Updater<InquiryState, InquiryWorkflow.Output>,
    ) {
        // Both casts are preconditions: the captured state must be CreateSelfieVerification and
        // the response must be Success.
        p1.nextState = InquiryState.SelfieVerificationsRunning(
            inquiryId = (outer.state as InquiryState.CreateSelfieVerification).inquiryId,
            sessionToken = (outer.state as InquiryState.CreateSelfieVerification).sessionToken,
            verificationToken = (response as SelfieVerificationWorker.Response.Success).verificationToken,
            centerOnly = (outer.state as InquiryState.CreateSelfieVerification).centerOnly
        )
    }
}
