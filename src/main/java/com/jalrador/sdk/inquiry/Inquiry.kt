package com.jalrador.sdk.inquiry

import android.app.Activity
import android.content.Intent
import com.jalrador.sdk.inquiry.internal.Environment
import com.jalrador.sdk.inquiry.internal.InquiryActivity
import com.jalrador.sdk.inquiry.internal.InquiryIntentKeys
import com.jalrador.sdk.inquiry.internal.InquirySuccessAttributes
import java.util.Date

/**
 * The entry the app calls: [start] opens the inquiry flow for a template; the activity result,
 * read with [onActivityResult], tells how it ended.
 */
class Inquiry(
    private val templateId: String,
    private val environment: Environment = Environment.PRODUCTION,
    private val referenceId: String? = null
) {
    fun start(activity: Activity, requestCode: Int) {
        val intent = Intent(activity, InquiryActivity::class.java)
            .putExtra(InquiryActivity.EXTRA_TEMPLATE_ID, templateId)
            .putExtra(InquiryActivity.EXTRA_ENVIRONMENT, environment.name)
            .putExtra(InquiryActivity.EXTRA_REFERENCE_ID, referenceId)
        activity.startActivityForResult(intent, requestCode)
    }

    sealed class Response {
        class Success(val inquiryId: String, val attributes: Attributes) : Response() {
            /** What the inquiry collected about the person. */
            class Attributes(
                val name: InquirySuccessAttributes.Name?,
                val birthdate: Date?,
                val address: InquirySuccessAttributes.Address?
            )
        }

        class Failure(val inquiryId: String) : Response()
        object Cancel : Response()
        class Error(val debugMessage: String) : Response()
    }

    companion object {
        /** How the inquiry flow ended, from the result intent of the activity [start] opened. */
        fun onActivityResult(data: Intent?): Response {
            val status = data?.getStringExtra(InquiryActivity.EXTRA_STATUS)
                ?.let { InquiryIntentKeys.Status.valueOf(it) }
                ?: return Response.Cancel
            val inquiryId = data.getStringExtra(InquiryActivity.EXTRA_INQUIRY_ID).orEmpty()
            return when (status) {
                InquiryIntentKeys.Status.INQURIY_SUCCESS -> {
                    val attributes = data.getParcelableExtra<InquirySuccessAttributes>(InquiryActivity.EXTRA_ATTRIBUTES)
                    Response.Success(
                        inquiryId,
                        Response.Success.Attributes(attributes?.name, attributes?.birthdate, attributes?.address)
                    )
                }
                InquiryIntentKeys.Status.INQURIY_FAILED -> Response.Failure(inquiryId)
                InquiryIntentKeys.Status.INQURIY_CANCELED -> Response.Cancel
                InquiryIntentKeys.Status.INQURIY_NETWORK_ERROR -> Response.Error("Network error")
                InquiryIntentKeys.Status.INQURIY_UNKNOWN_ERROR -> Response.Error("Unknown error")
            }
        }
    }
}
