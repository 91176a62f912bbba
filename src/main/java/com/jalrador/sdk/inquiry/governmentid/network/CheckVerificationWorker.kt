/*
 * Polls the government ID service until a verification leaves the "submitted" state, and emits
 * exactly one Response through a workflow worker flow. run() calls checkVerification once, then
 * loops on the result. An IOException or an unsuccessful HTTP response ends with Error. A "failed"
 * status ends with FinalFailure or Failure, depending on the included inquiry. Any other status
 * ends with Success, and "submitted" waits one second and asks again. Factory holds the shared
 * service, so callers supply only the two tokens.
 */
package com.jalrador.sdk.inquiry.governmentid.network

import com.squareup.workflow.Worker
import java.io.IOException
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal class CheckVerificationWorker(
    val sessionToken: String,
    val verificationToken: String,
    private val service: GovernmentIdService
) : Worker<CheckVerificationWorker.Response> {

    sealed class Response {
        object Success : Response()
        data class Failure(val reason: EntityConfidenceReason) : Response()
        object FinalFailure : Response()
        object Error : Response()
    }

    /**
     * Workers with equal session and verification tokens count as the same work, so the workflow
     * runtime can keep an already running poll instead of starting a new one.
     */
    override fun doesSameWorkAs(otherWorker: Worker<*>): Boolean {
        return otherWorker is CheckVerificationWorker &&
            otherWorker.sessionToken == sessionToken &&
            otherWorker.verificationToken == verificationToken
    }

    override fun run(): Flow<Response> = flow {
        var response = try {
            service.checkVerification(sessionToken, verificationToken)
        } catch (e: IOException) {
            emit(Response.Error)
            return@flow
        }
        while (true) {
            if (!response.isSuccessful) {
                emit(Response.Error)
                return@flow
            }

            val body = response.body()!!

            if (body.data.attributes.status == "failed") {
                // Only the first included entity of type "inquiry" is checked; if there is none,
                // or its status is not "failed", inquiryFailed is false and a plain Failure is
                // emitted.
                val inquiryFailed = body.included.firstOrNull { it.type == "inquiry" }
                    ?.attributes?.status == "failed"

                if (inquiryFailed) {
                    // The inquiry itself failed, so the failure is final
                    emit(Response.FinalFailure)
                } else {
                    // When no reasons are listed, rawReason is null and that null is what
                    // fromString receives.
                    val rawReason = body.data.attributes.entityConfidenceReasons.orEmpty().firstOrNull()
                    val reason = EntityConfidenceReason.fromString(rawReason)
                    emit(Response.Failure(reason))
                }
                return@flow
            } else if (body.data.attributes.status != "submitted") {
                emit(Response.Success)
                return@flow
            }

            // poll every second
            delay(1000L)
            response = try {
                service.checkVerification(sessionToken, verificationToken)
            } catch (e: IOException) {
                emit(Response.Error)
                return@flow
            }
        }
    }

    class Factory(private val service: GovernmentIdService) {
        fun create(
            sessionToken: String,
            verificationToken: String
        ) = CheckVerificationWorker(sessionToken, verificationToken, service)
    }

    companion object
}
