/*
 * Asks the verify server for an inquiry's status and next step, and turns the answer into the
 * InquiryState that runs that step. Each run makes one checkInquiry call with the session token
 * and inquiry ID and emits exactly one Response. toInquiryState picks the state from the status
 * first and then from the next step's type. toSuccessAttributes builds the fields the app reads
 * when the inquiry finishes.
 */
package com.jalrador.sdk.inquiry.internal

import com.jalrador.sdk.inquiry.internal.network.CheckInquiryResponse
import com.jalrador.sdk.inquiry.internal.network.InquiryService
import com.squareup.workflow.Worker
import java.io.IOException
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Reads the inquiry and emits the state of its next step.
 */
internal class CheckInquiryWorker(
    val inquiryId: String,
    val sessionToken: String,
    private val service: InquiryService
) : Worker<CheckInquiryWorker.Response> {

    /**
     * The workflow keeps a running worker when the next render asks for one that does the same
     * work. A re-render with the same inquiry and token therefore does not send a second check.
     */
    override fun doesSameWorkAs(otherWorker: Worker<*>): Boolean =
        otherWorker is CheckInquiryWorker && inquiryId == otherWorker.inquiryId &&
            sessionToken == otherWorker.sessionToken

    override fun run(): Flow<Response> = flow {
        val response = try {
            service.checkInquiry(sessionToken, inquiryId)
        } catch (e: IOException) {
            emit(Response.Error)
            return@flow
        }
        // Any HTTP status outside 2xx is reported as Error, with no difference from a transport
        // failure.
        if (response.isSuccessful) {
            emit(Response.Success(response.body()!!.toInquiryState(inquiryId, sessionToken)))
        } else {
            emit(Response.Error)
        }
    }

    sealed class Response {
        data class Success(val nextState: InquiryState) : Response()
        object Error : Response()
    }

    class Factory(private val service: InquiryService) {
        fun create(inquiryId: String, sessionToken: String) = CheckInquiryWorker(inquiryId, sessionToken, service)
    }
}

/**
 * The state that runs what the verify server says comes next: a finished inquiry (status
 * completed or failed) ends, else the next step's type picks the step.
 */
internal fun CheckInquiryResponse.toInquiryState(inquiryId: String, sessionToken: String): InquiryState {
    val attributes = data.attributes
    val config = attributes.nextStep?.config
    // Status wins over the next step, so approved gives Complete even when a next step is also
    // present. Otherwise, status pending with next step selfie and requireSelfieMatch center_only
    // gives CreateSelfieVerification with centerOnly true. A null next step or an unknown type
    // gives Fail.
    return when (attributes.status) {
        "completed", "approved" -> InquiryState.Complete(inquiryId, attributes.fields.orEmpty().toSuccessAttributes())
        "failed", "declined" -> InquiryState.Fail(inquiryId)
        else -> when (attributes.nextStep?.type) {
            "start" -> InquiryState.ShowStartScreen(inquiryId, sessionToken)
            "country_select" -> InquiryState.ShowSelectCountry(inquiryId, sessionToken, DEFAULT_COUNTRY_CODE)
            "phone_number" -> InquiryState.CreatePhoneVerification(inquiryId, sessionToken)
            "basic" -> InquiryState.CreateBasicVerification(inquiryId, sessionToken)
            "government_id" -> InquiryState.CreateGovernmentIdVerification(
                inquiryId,
                sessionToken,
                config?.enabledIdClassesByCountry.orEmpty()
            )
            "selfie" -> InquiryState.CreateSelfieVerification(
                inquiryId,
                sessionToken,
                config?.requireSelfieMatch == "center_only"
            )
            "completed" -> InquiryState.Complete(inquiryId, attributes.fields.orEmpty().toSuccessAttributes())
            else -> InquiryState.Fail(inquiryId)
        }
    }
}

/**
 * The country the select screen starts on when the server names the country_select step.
 */
internal const val DEFAULT_COUNTRY_CODE = "US"

/** The collected fields as the app reads them; birthdate is yyyy-MM-dd, else null. */
internal fun Map<String, String?>.toSuccessAttributes(): InquirySuccessAttributes {
    // Text that does not start with a yyyy-MM-dd date, such as 15/01/2000, makes parse throw
    // ParseException. The birthdate is then null and the inquiry does not fail.
    val birthdate: Date? = this["birthdate"]?.let {
        try {
            SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(it)
        } catch (e: ParseException) {
            null
        }
    }
    // A name exists only when the first or last name is non-null. A middle name alone gives no
    // name.
    val name = if (this["nameFirst"] != null || this["nameLast"] != null) {
        InquirySuccessAttributes.Name(this["nameFirst"], this["nameMiddle"], this["nameLast"])
    } else {
        null
    }
    // Checks keys, not values. A map holding addressCity mapped to null still yields an Address
    // whose six fields may all be null.
    val address = if (keys.any { it.startsWith("address") }) {
        InquirySuccessAttributes.Address(
            this["addressStreet1"],
            this["addressStreet2"],
            this["addressCity"],
            this["addressSubdivision"],
            this["addressPostalCode"],
            this["addressCountryCode"]
        )
    } else {
        null
    }
    return InquirySuccessAttributes(name, birthdate, address)
}
