/*
 * Applies a successful country update by switching to the next state carried in the response.
 */
package com.jalrador.sdk.inquiry.internal

import com.squareup.workflow.WorkflowAction.Updater
import com.jalrador.sdk.inquiry.internal.InquiryWorkflow.Output

internal class UpdateCountrySuccessUpdater(private val response: UpdateInquiryWorker.Response) :
    (Updater<InquiryState, in Output>) -> Unit {
    override fun invoke(p1: Updater<InquiryState, in Output>) {
        // Throws ClassCastException if the response is not Success.
        p1.nextState = (response as UpdateInquiryWorker.Response.Success).nextState
    }
}
