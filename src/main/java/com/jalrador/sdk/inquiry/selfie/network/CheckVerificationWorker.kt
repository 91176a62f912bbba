/*
 * Polls the verification identified by a session token and a verification token through
 * SelfieService and streams each status as Response.Success. The flow ends after emitting
 * Response.Error on an IOException or an unsuccessful response, and other exceptions propagate to
 * the collector.
 */
package com.jalrador.sdk.inquiry.selfie.network

import com.squareup.workflow.Worker
import java.io.IOException
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal class CheckVerificationWorker(
    val sessionToken: String,
    val verificationToken: String,
    private val service: SelfieService
) : Worker<CheckVerificationWorker.Response> {
    /**
     * Two workers count as the same work when both tokens match, so the Workflow runtime keeps the
     * running poll instead of restarting it.
     */
    override fun doesSameWorkAs(otherWorker: Worker<*>): Boolean {
        return otherWorker is CheckVerificationWorker && sessionToken == otherWorker.sessionToken && verificationToken == otherWorker.verificationToken
    }

    // Polls the verification status every second until a request fails.
    override fun run(): Flow<Response> = flow {
        while (true) {
            val response = try {
                service.checkVerification(sessionToken, verificationToken)
            } catch (e: IOException) {
                emit(Response.Error)
                return@flow
            }
            if (response.isSuccessful) {
                emit(Response.Success(response.body()!!.data.attributes.status))
                // The status is emitted before the pause, so the first result arrives without
                // waiting.
                delay(1_000L)
            } else {
                emit(Response.Error)
                break
            }
        }
    }

    sealed class Response {
        data class Success(val status: String) : Response()
        object Error : Response()
    }

    internal class Factory(private val service: SelfieService) {
        fun create(
            sessionToken: String,
            verificationToken: String
        ): CheckVerificationWorker {
            return CheckVerificationWorker(sessionToken, verificationToken, service)
        }
    }

    companion object
}
