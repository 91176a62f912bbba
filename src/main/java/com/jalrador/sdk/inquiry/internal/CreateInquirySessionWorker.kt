/*
 * Requests a session for an inquiry ID and emits exactly one Response per run. That is Success
 * with the token, or Error on a transport failure or a non-2xx reply.
 */
package com.jalrador.sdk.inquiry.internal

import com.jalrador.sdk.inquiry.internal.network.CreateInquirySessionRequest
import com.jalrador.sdk.inquiry.internal.network.InquiryService
import com.squareup.workflow.Worker
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import java.io.IOException

/**
 * Opens a session on the inquiry and emits the session token that every later call sends as its
 * Authorization header.
 */
internal class CreateInquirySessionWorker(
    val inquiryId: String,
    private val service: InquiryService
) : Worker<CreateInquirySessionWorker.Response> {

    /**
     * The same inquiry ID means the same work, so re-renders in CreateInquirySession keep the
     * request that is already running.
     */
    override fun doesSameWorkAs(otherWorker: Worker<*>): Boolean =
        otherWorker is CreateInquirySessionWorker && inquiryId == otherWorker.inquiryId

    override fun run(): Flow<Response> = flow {
        val response = try {
            service.createInquirySession(CreateInquirySessionRequest.create(inquiryId))
        } catch (e: IOException) {
            emit(Response.Error)
            return@flow
        }
        if (response.isSuccessful) {
            // The Bearer prefix is added here, so the sessionToken kept in every later state is a
            // full header value. For example, access token abc becomes Bearer abc.
            emit(Response.Success("Bearer " + response.body()!!.meta.accessToken))
        } else {
            emit(Response.Error)
        }
    }

    sealed class Response {
        data class Success(val sessionToken: String) : Response()
        object Error : Response()
    }

    class Factory(private val service: InquiryService) {
        fun create(inquiryId: String) = CreateInquirySessionWorker(inquiryId, service)
    }
}
