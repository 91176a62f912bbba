/*
 * Advances to CheckNextVerification once a session exists. It keeps the inquiryId from the
 * CreateInquirySession state and takes the sessionToken from the response.
 */
package com.jalrador.sdk.inquiry.internal

import com.squareup.workflow.WorkflowAction.Updater
import com.jalrador.sdk.inquiry.internal.InquiryWorkflow.Output

internal class CreateInquirySessionSuccessUpdater(
    private val outer: CreateInquirySessionResponseAction,
    private val response: CreateInquirySessionWorker.Response
) : (Updater<InquiryState, in Output>) -> Unit {
    override fun invoke(p1: Updater<InquiryState, in Output>) {
        // The session token comes from the response, not from the old state. Each cast throws
        // ClassCastException if the state or the response is a different variant.
        p1.nextState =
            InquiryState.CheckNextVerification(
                inquiryId =
                    (outer.state as InquiryState.CreateInquirySession)
                        .inquiryId,
                sessionToken =
                    (response as CreateInquirySessionWorker.Response.Success).sessionToken,
            )
    }
}
