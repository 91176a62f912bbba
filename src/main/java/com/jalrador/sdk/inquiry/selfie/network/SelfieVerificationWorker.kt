/*
 * Wraps one create-verification request in a flow that emits exactly one Response: Success with
 * the id from the body's data on a successful status, or Error on a failed status or an
 * IOException. Factory binds the service, so callers pass only the session token.
 */
package com.jalrador.sdk.inquiry.selfie.network

import com.squareup.workflow.Worker
import java.io.IOException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Creates the selfie verification of the inquiry session and emits its token, or Error for an
 * unsuccessful response.
 */
internal class SelfieVerificationWorker(
    val sessionToken: String,
    private val service: SelfieService
) : Worker<SelfieVerificationWorker.Response> {

    /**
     * Equal session tokens mark the same work, so the workflow runtime can keep the running worker
     * rather than start a second request for the same session.
     */
    override fun doesSameWorkAs(otherWorker: Worker<*>): Boolean =
        otherWorker is SelfieVerificationWorker && sessionToken == otherWorker.sessionToken

    override fun run(): Flow<Response> = flow {
        val response = try {
            service.createVerification(sessionToken, CreateVerificationRequest())
        } catch (e: IOException) {
            emit(Response.Error)
            return@flow
        }
        if (response.isSuccessful) {
            emit(Response.Success(response.body()!!.data.id))
        } else {
            emit(Response.Error)
        }
    }

    sealed class Response {
        data class Success(val verificationToken: String) : Response()
        object Error : Response()
    }

    class Factory(private val service: SelfieService) {
        fun create(sessionToken: String) = SelfieVerificationWorker(sessionToken, service)
    }
}
