/*
 * Builds the running government ID state once the verification has been created. It joins the
 * inquiry id, session token and enabled ID classes from the captured creation state with the
 * verification token and country code from the response.
 */
package com.jalrador.sdk.inquiry.internal

import com.squareup.workflow.WorkflowAction
import com.jalrador.sdk.inquiry.governmentid.network.GovernmentIdVerificationWorker

internal class GovernmentIdSuccessUpdater(
    private val outer: GovernmentIdResponseAction,
    private val response: GovernmentIdVerificationWorker.Response
) : (WorkflowAction.Updater<InquiryState, InquiryWorkflow.Output>) -> Unit {
    override fun invoke(p1: WorkflowAction.Updater<InquiryState, InquiryWorkflow.Output>) {
        // Both casts are preconditions: the captured state must be CreateGovernmentIdVerification
        // and the response must be Success, or the action throws when applied.
        p1.nextState = InquiryState.GovernmentIdVerificationsRunning(
            (outer.state as InquiryState.CreateGovernmentIdVerification).inquiryId,
            (outer.state as InquiryState.CreateGovernmentIdVerification).sessionToken,
            (response as GovernmentIdVerificationWorker.Response.Success).verificationToken,
            (response as GovernmentIdVerificationWorker.Response.Success).countryCode,
            (outer.state as InquiryState.CreateGovernmentIdVerification).enabledIdClasses,
        )
    }
}
