/*
 * Wraps the create-verification call as a Workflow worker. It emits Success carrying the new
 * verification's id as its token, or Error on an IOException or a non-2xx status. Two workers with
 * equal session tokens count as the same work, so the runtime keeps the running one instead of
 * starting another.
 */
package com.jalrador.sdk.inquiry.basic.network

import com.squareup.workflow.Worker
import java.io.IOException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal class BasicVerificationWorker(
    val sessionToken: String,
    private val service: BasicService,
) : Worker<BasicVerificationWorker.Response> {

    sealed class Response {
        data class Success(val verificationToken: String) : Response()
        object Error : Response()
    }

    override fun run(): Flow<Response> = flow {
        val response = try {
            service.createVerification(sessionToken, CreateVerificationRequest())
        } catch (e: IOException) {
            emit(Response.Error)
            // The return ends the flow after Error, so the code below never touches an unset
            // response.
            return@flow
        }

        if (response.isSuccessful) {
            val body = response.body()!!
            emit(
                Response.Success(body.data.id),
            )
        } else {
            emit(Response.Error)
        }
    }

    override fun doesSameWorkAs(otherWorker: Worker<*>): Boolean = otherWorker is BasicVerificationWorker && sessionToken == otherWorker.sessionToken

    class Factory(private val service: BasicService) {
        fun create(sessionToken: String): BasicVerificationWorker = BasicVerificationWorker(sessionToken, service)
    }
}
