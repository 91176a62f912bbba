/*
 * Applies a successful update response by adopting the next state that the response carries.
 */
package com.jalrador.sdk.inquiry.internal

import com.squareup.workflow.WorkflowAction.Updater
import com.jalrador.sdk.inquiry.internal.InquiryWorkflow.Output

internal class AcceptStartScreenSuccessUpdater(private val response: UpdateInquiryWorker.Response) :
    (Updater<InquiryState, in Output>) -> Unit {
    override fun invoke(p1: Updater<InquiryState, in Output>) {
        // The response must be Success, or the cast throws ClassCastException.
        p1.nextState = (response as UpdateInquiryWorker.Response.Success).nextState
    }
}
