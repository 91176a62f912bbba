/*
 * Sends one PATCH for the inquiry through InquiryService and turns the outcome into a single
 * Response. Success carries the InquiryState built from the returned body with the worker's own ID
 * and token, and Error covers both an IOException and a non-2xx status. The Factory holds the
 * service, so callers give only the inquiry ID, the session token and the optional country code.
 */
package com.jalrador.sdk.inquiry.internal

import com.jalrador.sdk.inquiry.internal.network.InquiryService
import com.jalrador.sdk.inquiry.internal.network.UpdateInquiryRequest
import com.squareup.workflow.Worker
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import java.io.IOException

/**
 * Moves the inquiry past its start screen or country selection ([countryCode] given) and emits
 * the state of the step that follows.
 */
internal class UpdateInquiryWorker(
    val inquiryId: String,
    val sessionToken: String,
    val countryCode: String?,
    private val service: InquiryService
) : Worker<UpdateInquiryWorker.Response> {

    /**
     * The workflow runtime keeps the running worker across renders when this returns true, so two
     * workers with the same ID, token and country code (both null counts as equal) share one
     * request.
     */
    override fun doesSameWorkAs(otherWorker: Worker<*>): Boolean =
        otherWorker is UpdateInquiryWorker && inquiryId == otherWorker.inquiryId &&
            sessionToken == otherWorker.sessionToken && countryCode == otherWorker.countryCode

    override fun run(): Flow<Response> = flow {
        // Retrofit raises IOException for transport failures; it becomes Error, and return@flow
        // ends the flow so nothing more is emitted.
        val response = try {
            service.updateInquiry(sessionToken, inquiryId, UpdateInquiryRequest.create(countryCode))
        } catch (e: IOException) {
            emit(Response.Error)
            return@flow
        }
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
        fun create(inquiryId: String, sessionToken: String, countryCode: String?) =
            UpdateInquiryWorker(inquiryId, sessionToken, countryCode, service)
    }
}
