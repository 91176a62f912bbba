/*
 * Sends the submit request for one verification and reduces the outcome to a one-element flow of
 * Success or Error. A non-success status and an IOException both become Error. Factory binds the
 * service and leaves both tokens to the caller, and the two tokens together decide whether two
 * workers do the same work.
 */
package com.jalrador.sdk.inquiry.selfie.network

import com.squareup.workflow.Worker
import java.io.IOException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Submits the selfie verification once every photo is uploaded.
 */
internal class SubmitVerificationWorker(
    val sessionToken: String,
    val verificationToken: String,
    private val service: SelfieService
) : Worker<SubmitVerificationWorker.Response> {

    override fun doesSameWorkAs(otherWorker: Worker<*>): Boolean =
        otherWorker is SubmitVerificationWorker &&
            sessionToken == otherWorker.sessionToken &&
            verificationToken == otherWorker.verificationToken

    /**
     * The response body is not read; only the status decides the result.
     */
    override fun run(): Flow<Response> = flow {
        val response = try {
            service.submitVerification(sessionToken, verificationToken, SubmitVerificationRequest())
        } catch (e: IOException) {
            emit(Response.Error)
            return@flow
        }
        emit(if (response.isSuccessful) Response.Success else Response.Error)
    }

    sealed class Response {
        object Success : Response()
        object Error : Response()
    }

    internal class Factory(private val service: SelfieService) {
        fun create(sessionToken: String, verificationToken: String) =
            SubmitVerificationWorker(sessionToken, verificationToken, service)
    }
}
