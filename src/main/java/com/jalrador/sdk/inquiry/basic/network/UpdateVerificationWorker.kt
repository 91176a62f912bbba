/*
 * Sends one form update as a workflow Worker. run builds a request from basicForm, calls the
 * service with both tokens, and emits a single Success or Error depending on whether the response
 * reports success.
 */
package com.jalrador.sdk.inquiry.basic.network

import com.squareup.workflow.Worker
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal class UpdateVerificationWorker(
    val sessionToken: String,
    val verificationToken: String,
    val basicForm: BasicForm,
    private val service: BasicService
) : Worker<UpdateVerificationWorker.Response> {

    /**
     * Equal tokens and an equal form count as the same work, so the running worker is kept instead
     * of restarted. The service is not compared.
     */
    override fun doesSameWorkAs(otherWorker: Worker<*>): Boolean {
        return otherWorker is UpdateVerificationWorker &&
            sessionToken == otherWorker.sessionToken &&
            verificationToken == otherWorker.verificationToken &&
            basicForm == otherWorker.basicForm
    }

    override fun run(): Flow<Response> = flow {
        val request = UpdateVerificationRequest.create(basicForm)
        val response = service.updateVerification(sessionToken, verificationToken, request)
        if (response.isSuccessful) {
            emit(Response.Success)
        } else {
            emit(Response.Error)
        }
    }

    sealed class Response {
        object Success : Response()

        object Error : Response()
    }
}

/**
 * Lets a BasicService build the worker, with itself as the service the worker calls.
 */
internal fun BasicService.createUpdateVerificationWorker(
    sessionToken: String,
    verificationToken: String,
    basicForm: BasicForm
) = UpdateVerificationWorker(
    sessionToken,
    verificationToken,
    basicForm,
    this
)
