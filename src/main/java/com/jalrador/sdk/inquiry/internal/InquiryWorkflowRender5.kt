package com.jalrador.sdk.inquiry.internal

internal object InquiryWorkflowRender5 : () -> Unit {
    /**
     * Empty callback: invoking it sends no action and changes no state.
     */
    override fun invoke() {}
}
