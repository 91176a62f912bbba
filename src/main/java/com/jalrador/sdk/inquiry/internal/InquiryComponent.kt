/*
 * Supplies an InquiryWorkflow together with a ViewRegistry for its screens.
 */
package com.jalrador.sdk.inquiry.internal

import com.squareup.workflow.ui.ViewRegistry

interface InquiryComponent {
  fun workflow(): InquiryWorkflow
  fun viewRegistry(): ViewRegistry
}
