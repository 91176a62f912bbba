/*
 * Wraps one create-verification call as a workflow worker whose flow emits a single Response and
 * then ends. The Factory binds the service, so callers pass only the session token. That token
 * also decides whether a new worker replaces a running one.
 */
package com.jalrador.sdk.inquiry.governmentid.network

import com.squareup.workflow.Worker
import java.io.IOException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Creates the government ID verification of the inquiry session and emits its token and the
 * country the server gave it, or Error for an unsuccessful response.
 */
internal class GovernmentIdVerificationWorker(
    val sessionToken: String,
    private val service: GovernmentIdService
) : Worker<GovernmentIdVerificationWorker.Response> {

    /**
     * Only the session token is compared, so a new worker for the same token counts as the same
     * work and the running one is kept.
     */
    override fun doesSameWorkAs(otherWorker: Worker<*>): Boolean =
        otherWorker is GovernmentIdVerificationWorker && sessionToken == otherWorker.sessionToken

    override fun run(): Flow<Response> = flow {
        // Only IOException becomes Error; any other exception from the call escapes the flow.
        val response = try {
            service.createVerification(sessionToken, CreateVerificationRequest())
        } catch (e: IOException) {
            emit(Response.Error)
            return@flow
        }
        if (response.isSuccessful) {
            val body = response.body()!!
            emit(Response.Success(body.data.id, body.data.attributes.countryCode))
        } else {
            emit(Response.Error)
        }
    }

    sealed class Response {
        data class Success(val verificationToken: String, val countryCode: String) : Response()
        object Error : Response()
    }

    class Factory(private val service: GovernmentIdService) {
        fun create(sessionToken: String) = GovernmentIdVerificationWorker(sessionToken, service)
    }
}
