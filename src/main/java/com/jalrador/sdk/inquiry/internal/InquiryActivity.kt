/*
 * Android entry point of an inquiry. It reads the template, environment and reference from its
 * launch intent and runs the inquiry workflow in a plain FrameLayout. The first workflow output,
 * or a back press, becomes a result intent and the activity finishes. Dependencies come from a
 * Dagger component built around this activity.
 */
package com.jalrador.sdk.inquiry.internal

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import com.squareup.workflow.ui.WorkflowRunner

/**
 * Hosts the inquiry: runs [InquiryWorkflow] in its content view with the registry of every step's
 * views, and finishes with the inquiry's outcome as its result.
 */
class InquiryActivity : AppCompatActivity() {
    private lateinit var runner: WorkflowRunner<InquiryWorkflow.Input, InquiryWorkflow.Output, Any>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val container = FrameLayout(this)
        setContentView(container)
        val component = DaggerInquiryComponent.builder()
            .inquiryActivityModule(InquiryActivityModule(this))
            .build()
        // A missing template ID becomes an empty string and a missing environment becomes
        // PRODUCTION. An environment name that matches no Environment constant makes valueOf throw
        // IllegalArgumentException.
        val input = InquiryWorkflow.Input(
            templateId = intent.getStringExtra(EXTRA_TEMPLATE_ID).orEmpty(),
            environment = Environment.valueOf(intent.getStringExtra(EXTRA_ENVIRONMENT) ?: Environment.PRODUCTION.name),
            referenceId = intent.getStringExtra(EXTRA_REFERENCE_ID)
        )
        runner = WorkflowRunner(container, component.workflow(), input, component.viewRegistry()) { output ->
            finishWith(output)
        }
    }

    /**
     * Back does not call super. It ends the inquiry as canceled through the same result path as
     * workflow outputs.
     */
    override fun onBackPressed() {
        finishWith(InquiryWorkflow.Output.Cancel)
    }

    override fun onDestroy() {
        runner.stop()
        super.onDestroy()
    }

    private fun finishWith(output: InquiryWorkflow.Output) {
        val result = Intent()
        when (output) {
            is InquiryWorkflow.Output.Success -> result
                .putExtra(EXTRA_STATUS, InquiryIntentKeys.Status.INQURIY_SUCCESS.name)
                .putExtra(EXTRA_INQUIRY_ID, output.inquiryId)
                .putExtra(EXTRA_ATTRIBUTES, output.attributes)
            is InquiryWorkflow.Output.Fail -> result
                .putExtra(EXTRA_STATUS, InquiryIntentKeys.Status.INQURIY_FAILED.name)
                .putExtra(EXTRA_INQUIRY_ID, output.inquiryId)
            InquiryWorkflow.Output.Cancel ->
                result.putExtra(EXTRA_STATUS, InquiryIntentKeys.Status.INQURIY_CANCELED.name)
            InquiryWorkflow.Output.NetworkError ->
                result.putExtra(EXTRA_STATUS, InquiryIntentKeys.Status.INQURIY_NETWORK_ERROR.name)
            InquiryWorkflow.Output.UnknownError ->
                result.putExtra(EXTRA_STATUS, InquiryIntentKeys.Status.INQURIY_UNKNOWN_ERROR.name)
        }
        // The result code is RESULT_OK for every outcome, including cancel and errors, so callers
        // must read EXTRA_STATUS to tell them apart.
        setResult(Activity.RESULT_OK, result)
        finish()
    }

    companion object {
        /**
         * These extra keys are strings shared with callers: the first three are read at launch and
         * the last three are written into the result.
         */
        const val EXTRA_TEMPLATE_ID = "com.jalrador.sdk.inquiry.TEMPLATE_ID"
        const val EXTRA_ENVIRONMENT = "com.jalrador.sdk.inquiry.ENVIRONMENT"
        const val EXTRA_REFERENCE_ID = "com.jalrador.sdk.inquiry.REFERENCE_ID"
        const val EXTRA_STATUS = "com.jalrador.sdk.inquiry.STATUS"
        const val EXTRA_INQUIRY_ID = "com.jalrador.sdk.inquiry.INQUIRY_ID"
        const val EXTRA_ATTRIBUTES = "com.jalrador.sdk.inquiry.ATTRIBUTES"
    }
}
